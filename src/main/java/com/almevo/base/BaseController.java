/*
 * Constructing any subclass calls its init() before the subclass's field initialisers run.
 */
package com.almevo.base;

/**
 * FUNCTION : 逻辑控制器
 */
public abstract class BaseController {

    public BaseController() {
        init();
    }

    protected abstract void init();

}
