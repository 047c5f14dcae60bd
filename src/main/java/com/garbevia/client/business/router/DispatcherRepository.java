/*
 * Holds one lazily created registry that maps route keys to Dispatcher instances. URI hosts, plus
 * the literal "http", go in one map, and named actions go in another. SoQuRouter looks up a key
 * and calls the returned dispatcher. A key with no entry yields null, which callers treat as not
 * handled.
 */
package com.garbevia.client.business.router;

import com.garbevia.client.business.router.dispatchers.Dispatcher;
import com.garbevia.client.business.router.dispatchers.FansDispatcher;
import com.garbevia.client.business.router.dispatchers.HttpDispatcher;
import com.garbevia.client.business.router.dispatchers.LoginInterceptDispatcher;
import com.garbevia.client.business.router.dispatchers.MessageListDispatcher;
import com.garbevia.client.business.router.dispatchers.PostDetailDispatcher;
import com.garbevia.client.business.router.dispatchers.SearchDispatcher;

import java.util.HashMap;

public final class DispatcherRepository {
    /**
     * Created on the first get() call and reused after that.
     */
    private static DispatcherRepository dispatcherRepository;

    /**
     * Keyed by the host of a soqu URI, or by "http" for web links.
     */
    private HashMap<String,Dispatcher> dispatcherHashMap = new HashMap<>();
    /**
     * Keyed by action names from SoQuAction; it holds only the login interceptor.
     */
    private HashMap<String,Dispatcher> actionDispatcherHashMap = new HashMap<>();

    private DispatcherRepository(){
        initDispatchers();
    }

    public static DispatcherRepository get(){
        if (dispatcherRepository == null) {
            dispatcherRepository = new DispatcherRepository();
        }

        return dispatcherRepository;
    }

    public Dispatcher querySchemeDispatcher(String scheme){
        return dispatcherHashMap.get(scheme);
    }

    public Dispatcher queryActionDispatcher(String action){
        return actionDispatcherHashMap.get(action);
    }

    /**
     * Each dispatcher is built once here, so the same instance serves every later lookup.
     */
    private void initDispatchers() {
         dispatcherHashMap.put(SoQuScheme.POST_DETAIL,new PostDetailDispatcher());
        dispatcherHashMap.put(SoQuScheme.TOPIC_DETAIL,new TopicDetailDispatcher());
        dispatcherHashMap.put(SoQuScheme.HTTP,new HttpDispatcher());
        dispatcherHashMap.put(SoQuScheme.FANS_LIST,new FansDispatcher());
        dispatcherHashMap.put(SoQuScheme.SEARCH_LIST,new SearchDispatcher());
        dispatcherHashMap.put(SoQuScheme.MESSAGE_DETAIL,new MessageListDispatcher());

        actionDispatcherHashMap.put(SoQuAction.LOGIN_INTERCEPT, new LoginInterceptDispatcher());
    }
}
