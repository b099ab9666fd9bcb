/*
 * Stand-in for a device vendor's android.os.MoanProjectUtil (no registry serves it): each getter
 * answers a value of this device's build.
 */
package android.os

object MoanProjectUtil {
    @JvmStatic fun getProductName(): String = Build.PRODUCT

    @JvmStatic fun getCustomerName(): String = Build.BRAND

    @JvmStatic fun getProjectName(): String = Build.DEVICE

    @JvmStatic fun getProjectBranchName(): String = Build.TYPE

    @JvmStatic fun getChipName(): String = Build.HARDWARE

    @JvmStatic fun getProjectSwVersion(): String = Build.DISPLAY
}
