// Stand-in for the IM SDK: a tab of the emoticon panel.
package io.rong.imkit.emoticon;

public interface IEmoticonTab {
}
