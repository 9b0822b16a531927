/*
 * Implements GL10 with a dynamic proxy that logs every call as text, so tests can compare whole
 * frames as strings.
 */
package com.brimero.engine;

import java.lang.reflect.Proxy;
import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

/**
 * A GL10 that records each call as "name(arg, ...)", float buffers by their contents. New texture
 * names are 7.
 */
public final class RecordingGL {
   public final List<String> calls = new ArrayList<String>();
   public final GL10 gl = (GL10)Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
         (proxy, method, args) -> {
            StringBuilder call = new StringBuilder(method.getName()).append('(');
            for(int i = 0; args != null && i < args.length; i++) {
               Object arg = args[i];
               if(arg instanceof FloatBuffer) {
                  FloatBuffer buffer = (FloatBuffer)arg;
                  arg = new ArrayList<Float>();
                  // Absolute gets up to the limit read the contents without moving the buffer's
                  // position.
                  for(int j = 0; j < buffer.limit(); j++) {
                     ((List<Float>)arg).add(buffer.get(j));
                  }
               } else if(arg instanceof int[]) {
                  ((int[])arg)[0] = 7;
                  arg = "ids";
               }
               call.append(i == 0 ? "" : ", ").append(arg);
            }
            this.calls.add(call.append(')').toString());
            // Calls that return int get 0; void calls ignore the null.
            return method.getReturnType() == int.class ? (Object)0 : null;
         });

   /** The calls from the first with this prefix on, joined by newlines. */
   public String from(String prefix) {
      int i = 0;
      // If no call starts with prefix, get runs past the end and throws IndexOutOfBoundsException.
      while(!this.calls.get(i).startsWith(prefix)) {
         i++;
      }
      return String.join("\n", this.calls.subList(i, this.calls.size()));
   }
}
