/*
 * Abstract base for models; disposeError is an empty hook that BaseViewModel calls with
 * unsuccessful response beans.
 */
package com.garbevia.client.framework.mvvm;

public abstract class BaseModel {

    public void disposeError(BaseBean response) {

    }
}
