/*
 * Base for response beans; it extends BaseObservable so data binding can observe them.
 */
package com.garbevia.client.framework.mvvm;

import android.databinding.BaseObservable;

public class BaseBean extends BaseObservable {
}
