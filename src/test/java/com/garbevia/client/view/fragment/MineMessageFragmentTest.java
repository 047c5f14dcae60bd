/*
 * Robolectric tests of the message area. The first logs in, reads the unread badge on the Mine
 * tab, and opens the messages home, which shows the three kinds with their latest texts. It opens
 * the comment list and follows one item to its post, then backs out three times, expecting the
 * badge to drop by two. The second drives MessageListModel directly, one message per page, feeding
 * each reply's id back as the cursor until an empty page arrives.
 */
package com.garbevia.client.view.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garbevia.client.AppHost;
import com.garbevia.client.R;
import com.garbevia.client.business.bean.MessagesBean;
import com.garbevia.client.business.bean.ResponseBean;
import com.garbevia.client.business.model.MessageListModel;
import com.garbevia.client.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import static org.junit.Assert.assertEquals;

/**
 * Jobs: messages (the three kinds with their latest message and unread count, a kind's list, an
 * item's link, and the Mine tab's unread count refreshed on leaving); the rule of the list's
 * cursor (maxId: the next page holds the messages older than the last one shown).
 */
@RunWith(RobolectricTestRunner.class)
public class MineMessageFragmentTest {

    private static String unreadBadge(View mine) {
        // The badge is the second child of the 消息 button's parent. A hidden badge reads as "0", so
        // "no badge" and a zero count compare the same.
        TextView badge = (TextView) ((ViewGroup) Screens.button(mine, "消息").getParent()).getChildAt(1);
        return badge.isShown() ? badge.getText().toString() : "0";
    }

    @Test
    public void commentsListOpensLinksAndLeavingUpdatesTheMineTab() {
        MainActivity main = MineSteps.openMine("13800000001", "123456");
        View mine = MineSteps.top(main).getView();
        MineSteps.waitForText(mine, "表情小王");
        // Waits for a non-zero badge so that parseInt reads a loaded count, not the hidden
        // default.
        AppHost.waitFor(() -> !"0".equals(unreadBadge(mine)));
        int unread = Integer.parseInt(unreadBadge(mine));
        MineSteps.tap(mine, "消息");
        View home = MineSteps.waitForPage(main, MineMessageFragment.class).getView();
        MineSteps.waitForText(home, "欢迎来到表情社区，快去发布你的第一条动态吧");
        MineSteps.waitForText(home, "斗图达人回复了你的评论");
        MineSteps.waitForText(home, "斗图达人赞了你的动态");

        // rl_comment_container is the comment/reply kind on the messages home.
        MineSteps.tap(home.findViewById(R.id.rl_comment_container));
        View list = MineSteps.waitForPage(main, MessageListFragment.class).getView();
        MineSteps.waitForText(list, "不客气");
        MineSteps.waitForText(AppHost.root(main), "评论/回复");
        MineSteps.waitForText(list, "哈哈哈好可爱");
        MineSteps.tap(list, "不客气");
        MineSteps.waitForPage(main, PostDetailFragment.class);

        main.onBackPressed();
        MineSteps.waitForPage(main, MessageListFragment.class);
        main.onBackPressed();
        MineSteps.waitForPage(main, MineMessageFragment.class);
        main.onBackPressed();
        MineSteps.waitForPage(main, MineFragment.class);
        // The badge is compared only after returning to Mine and must show exactly two fewer
        // unread than before.
        AppHost.waitFor(() -> unreadBadge(mine).equals(String.valueOf(unread - 2)));
    }

    @Test
    public void eachPageHoldsTheMessagesOlderThanTheCursor() {
        MineSteps.login("13800000001", "123456");
        MessageListModel model = new MessageListModel();
        List<Integer> ids = new ArrayList<>();
        boolean[] end = new boolean[1];
        // An empty page marks the end; otherwise the page's first message id is recorded. Failures
        // are ignored, so a failed request just leaves the waits unmet.
        Callback<ResponseBean<MessagesBean>> page = new Callback<ResponseBean<MessagesBean>>() {
            @Override
            public void onResponse(Call<ResponseBean<MessagesBean>> call, Response<ResponseBean<MessagesBean>> response) {
                if (response.body().data.messages.isEmpty()) {
                    end[0] = true;
                } else {
                    ids.add(response.body().data.messages.get(0).id);
                }
            }

            @Override
            public void onFailure(Call<ResponseBean<MessagesBean>> call, Throwable t) {
            }
        };
        // The first call takes no cursor. Each later call passes the last id received, so after
        // 404 and then 403 the third call asks for messages older than 403 and gets an empty page.
        model.fetchMessageList(3, 1, page);
        AppHost.waitFor(() -> ids.size() == 1);
        model.fetchMoreMessageList(3, ids.get(0), 1, page);
        AppHost.waitFor(() -> ids.size() == 2);
        model.fetchMoreMessageList(3, ids.get(1), 1, page);
        AppHost.waitFor(() -> end[0]);
        // The ids must come back newest first, one per page.
        assertEquals(Arrays.asList(404, 403), ids);
    }
}
