package com.xr.xrsdk.entity;

/**
 * 游戏任务大厅的游戏项
 */
public class GameListVO {
}
