/*
 * Holds overall study totals and a per-key count map, parsed from a JSON object that the widget
 * providers read from saved preferences.
 */
package ai.almezo.huajiapp

import org.json.JSONObject

class OverallStatsData {
    var timeTaken: Double = 0.0;
    var learnTotalCount: Int = 0;
    var learnTotalTimes: Int = 0;
    var totalStudyDays: Int = 0;
    var heatMap: Map<String, Int> = mapOf();
    companion object {
        fun fromJson(json: JSONObject): OverallStatsData
        {
            val data = OverallStatsData();
            data.timeTaken = json.getDouble("timeTaken");
            data.learnTotalCount = json.getInt("learnTotalCount");
            data.learnTotalTimes = json.getInt("learnTotalTimes");
            data.totalStudyDays = json.getInt("totalStudyDays");
            val heatMap = mutableMapOf<String, Int>();
            // getJSONObject and getInt throw JSONException when a key is missing or its value
            // can't be converted, so incomplete input fails the whole parse.
            val map = json.getJSONObject("heatMap");
            for (key in map.keys())
            {
                heatMap[key] = map.getInt(key);
            }
            data.heatMap = heatMap;
            return data;
        }
    }
}
