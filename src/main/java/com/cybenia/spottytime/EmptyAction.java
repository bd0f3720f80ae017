package com.cybenia.spottytime;

/**
 * Completion callback that intentionally does nothing.
 */
final class EmptyAction implements g.a.w.a {
    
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
