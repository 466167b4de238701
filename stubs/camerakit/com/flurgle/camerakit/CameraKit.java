// Stand-in for CameraKit: constants
package com.flurgle.camerakit;

public class CameraKit {
    public interface Constants {
        int FACING_BACK = 0;
        int FACING_FRONT = 1;
        int FLASH_OFF = 0;
        int FLASH_ON = 1;
        int FLASH_AUTO = 2;
    }
}
