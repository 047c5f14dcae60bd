/*
 * Declares what an activity offers its fragments: showing and hiding the keyboard, moving forward
 * and back between fragments with an optional Transaction, popping the back stack, registering and
 * sending broadcasts, and reaching the current fragment and the action bar helper.
 */
package com.garbevia.client.framework.router;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.garbevia.client.framework.actionbar.ActionBarHelper;
import com.garbevia.client.framework.middleware.FragmentWrapper;

public interface ActivityDelegate {
    void process(String s);
    void showKeyBoard(View view);
    void hideKeyboard();

    /**
     * The overloads differ only in whether a target container id and a Transaction are passed; the
     * implementing activity decides what an omitted one means.
     */
    void goTo(FragmentWrapper fragmentWrapper, Transaction transaction);
    void goTo(FragmentWrapper fragmentWrapper, int replaceContainer, Transaction transaction);
    void goTo(FragmentWrapper fragmentWrapper);
    void goBack(Transaction transaction);
    void goBack();

    void popAllFragments();
    void popAllFrom(String s);

    void registerBroadcast(BroadcastReceiver receiver, IntentFilter intent);
    void unregisterBroadcast(BroadcastReceiver receiver);
    void sendBroadcastMessage(Intent intent);

    FragmentWrapper getCurrent();
    ActionBarHelper getActionBarHelper();
}
