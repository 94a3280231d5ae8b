package com.baidu.video.download.task;
// TRIAL PLACEHOLDER (d9 owns it) - not to be committed to c8
public class VideoTask { public String getKey(){return null;} public String getUrl(){return null;} public int getSpeed(){return 0;} public String getName(){return null;} public int getState(){return 0;} public String getFilePath(){return null;} }
