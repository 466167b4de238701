// Stand-in for MaterialDesign's Dialog: a message dialog with accept/cancel buttons
package com.gc.materialdesign.widgets;

public class Dialog {
}
