package com.baidu.video.download;
// TRIAL PLACEHOLDER (d9 owns it)
public class DownloadManager { public com.baidu.video.download.task.VideoTask find(String k){return null;} }
