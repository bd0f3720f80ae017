package com.cybenia.spottytime;

import io.reactivex.functions.Action;

/**
 * Completion callback that intentionally does nothing.
 */
final class EmptyAction implements Action {
    
    public static final EmptyAction INSTANCE;
    
    @Override
    public final void run(){
    	
    }
    
    static {
    	EmptyAction 
    	tmp = new EmptyAction();
    	INSTANCE=tmp;
    }
    
}
