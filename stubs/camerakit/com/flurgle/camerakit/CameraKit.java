// Stand-in for CameraKit: constants
package com.flurgle.camerakit;

public class CameraKit {
}
