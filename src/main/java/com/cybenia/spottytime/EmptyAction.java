/*
 * No-op completion callback for Completables whose success needs no handling.
 */
package com.cybenia.spottytime;

import io.reactivex.functions.Action;

final class EmptyAction implements Action {
    
    public static final EmptyAction INSTANCE = new EmptyAction();
    
    @Override
    public final void run(){
    	
    }

}
