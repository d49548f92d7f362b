/*
 * Serializable base for the request beans: every subclass inherits these two public fields
 * alongside its own.
 */
package com.garsavel.kmshopandroid.bean.http.req;

import java.io.Serializable;

/**
 * Implementing Serializable lets subclasses be passed as Serializable objects, for example in
 * Android Intent extras or Bundles, provided their own fields are serializable too.
 */
public class BaseReqBean implements Serializable {

     public String FlowId;

     public String Func;

}
