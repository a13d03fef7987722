package com.dalrerex.didabrowser.event;

/**
 * Tells the home screen that a browser setting changed, so its pages build their views again.
 */
public class SettingChangeEvent {
}
