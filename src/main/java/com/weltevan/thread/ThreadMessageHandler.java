/*
 * Forwards the what and obj of each non-null message to the owner's onMessage; the no-argument
 * Handler constructor binds it to the Looper of the creating thread, which LooperThread.run
 * prepares first.
 */
package com.weltevan.thread;

import android.os.Handler;
import android.os.Message;

/**
 * 后台线程的消息处理句柄，将收到的消息转交给所属线程处理
 *
 */
class ThreadMessageHandler extends Handler {
  final LooperThread owner;
  
  /**
   * 构造函数
   * @param owner 后台工作线程类
   */
  ThreadMessageHandler(LooperThread owner) {
    super();
    this.owner = owner;
  }
  
  @Override
  public void handleMessage(Message msg) {
    if(msg != null) {
      owner.onMessage(msg.what, msg.obj);
    }
  }
}
