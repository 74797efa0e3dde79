/*
 * Entity that holds a microphone state as a single public int.
 */
package com.yy.mobile.startlive.api.entity;

/**
 * 麦克风状态实体
 */
public class MicStateInfo {

    public int state;

}
