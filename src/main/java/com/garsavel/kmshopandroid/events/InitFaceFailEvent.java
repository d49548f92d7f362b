package com.garsavel.kmshopandroid.events;

/**
 * 人脸失败
 */
public class InitFaceFailEvent {
}
