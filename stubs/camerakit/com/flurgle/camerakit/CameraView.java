// Stand-in for CameraKit: a camera view; taking a picture hands back a plain image
package com.flurgle.camerakit;

public class CameraView {
}
