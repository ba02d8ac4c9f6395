/*
 * Turns result messages into callbacks: what 0 calls onError with the Exception carried in obj, or
 * with an IllegalArgumentException when obj is not one, and what 1 calls onFinished; any other
 * code is ignored.
 */
package com.weltevan.thread;

import android.os.Handler;
import android.os.Message;

/**
 * 异步工作结果处理句柄
 * 
 */
public abstract class ResultHandler extends Handler {
  /**
   * 工作完成
   */
  protected void onFinished() {}
  
  /**
   * 发生错误
   * @param e 异常
   */
  protected void onError(Exception e) {}
  
  @Override
  public void handleMessage(Message msg) {
    super.handleMessage(msg);
    if(msg == null) {
      onError(new NullPointerException("Message无效"));
      return;
    }
    switch(msg.what) {
    // 工作失败
    case 0:
      if(msg.obj != null && (msg.obj instanceof Exception)) {
        onError((Exception)msg.obj);
      } else {
        onError(new IllegalArgumentException("异常信息无效"));
      }
      break;
      
    // 工作完成
    case 1:
      onFinished();
      break;
    }
  }
}
