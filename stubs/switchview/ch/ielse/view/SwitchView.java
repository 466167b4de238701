// Stand-in for SwitchView: an on/off switch
package ch.ielse.view;

public class SwitchView {
}
