// Stand-in for CameraKit: camera events
package com.flurgle.camerakit;

public class CameraListener {
}
