/*
 * Single lazily created instance; the synchronized getter makes concurrent first calls share one
 * object.
 */
package com.brimero.suikittenlite;

public class SingletonHolder {
	private SingletonHolder() { 
     
    }
    
	private static SingletonHolder instance;
	 
    public static synchronized SingletonHolder getInstance() {
        if (instance == null) {
            instance = new SingletonHolder();
        }
 
        return instance;
    } 
	
	
}
