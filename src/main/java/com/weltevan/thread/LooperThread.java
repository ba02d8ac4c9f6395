/*
 * Runs a worker thread with its own Android message loop and hands each message sent through
 * postMessage to the subclass's onMessage on that thread. run prepares the Looper, calls the two
 * ready hooks around creating the handler, then sends every listener a message with what set to 1,
 * which ResultHandler maps to onFinished. quit and run share a lock, so a quit requested before
 * the loop starts keeps the loop from running at all.
 */
package com.weltevan.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.util.Vector;

/**
 * 线程
 * 
 */
public abstract class LooperThread extends Thread {
  /**
   * 线程的Looper
   */
  protected Looper looper = null;
  
  /**
   * 线程的消息句柄
   */
  protected Handler handler = null;
  
  /**
   * 异步事件处理监听器列表
   */
  protected Vector<ResultHandler> listeners = null;
  
  /**
   * 操作关闭Looper标志
   */
  protected boolean quitting = false;
  
  public LooperThread(ResultHandler listener) {
    listeners = new Vector<ResultHandler>();
    listeners.add(listener);
  }
  
  /**
   * 关闭Looper
   */
  public void quit() {
    // Because run takes the same lock, either run sees quitting and returns, or quit sees the
    // stored looper and stops it.
    synchronized (this) {
      quitting = true;
      if(looper != null) {
        looper.quit();
      }
    }
  }
  
  /**
   * 向线程发送消息
   * @param what 消息类别
   * @param obj 消息载体
   */
  public void postMessage(int what, Object obj) {
    // Messages posted before run has created the handler are silently dropped.
    if(handler != null) {
      try {
        Message msg = handler.obtainMessage(what, obj);
        handler.sendMessage(msg);
      } catch(Exception e) {
        Log.e("Looping", e.getMessage());
      }
    }
  }
  
  /**
   * Looper初始化完成
   */
  protected void onLooperReady() {}
  
  /**
   * 线程初始化完成调用
   */
  protected void onThreadReady() {}
  
  /**
   * 收取到线程消息
   * @param what 消息类别
   * @param obj 消息载体
   */
  protected abstract void onMessage(final int what, final Object obj);
  
  @Override
  public void run() {
    Looper.prepare();
    
    synchronized (this) {
      // 已请求关闭时不再进入消息循环
      if(quitting) {
        return;
      }
      looper = Looper.myLooper();
    }
    onLooperReady();
    
    // 创建线程的消息句柄
    handler = new ThreadMessageHandler(this);
    
    onThreadReady();
    // 通知各监听器线程已就绪
    if(listeners != null) {
      synchronized (listeners) {
        for(ResultHandler listener : listeners) {
          if(listener != null) {
            final Message doneMsg = listener.obtainMessage();
            doneMsg.what = 1;
            listener.sendMessage(doneMsg);
          }
        }
      }
    }
    Looper.loop();
  }
}
