/*
 * Tests how MsgTools fills chat rows, using rows built directly from their views and holders in a
 * bare Activity under a plain Application. Received text is a JSON array of blocks that become one
 * line each, with a URLSpan over a link block; text that is not JSON is shown as the raw string. A
 * sent text keeps an emoji tag the visitor typed. Time stamps depend on the gap to the previous
 * message in the list given to refreshData. A reused notice row takes the text of its new message.
 */
package cn.lorrolor.newchatwindow.adapter;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import cn.lorrolor.newchatwindow.adapter.itemholder.LeftTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.NSystemMsgHolder;
import cn.lorrolor.newchatwindow.adapter.itemholder.RightTextHolder;
import cn.lorrolor.newchatwindow.adapter.itemview.LeftTextView;
import cn.lorrolor.newchatwindow.adapter.itemview.NSystemMsgView;
import cn.lorrolor.newchatwindow.adapter.itemview.RightTextView;
import cn.lorrolor.uiview.NPhoneEmoji;
import cn.lorrolor.utils.entity.NMsg;

import com.lorrolor.xnchatui.R;

import static org.junit.Assert.assertEquals;

/**
 * What the chat rows show: received rich-text blocks (a link block stays a link), and a time
 * stamp only when five minutes passed since the row before.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MsgToolsTest {

    /**
     * Builds an NMsg with only the fields these tests read: the id, the time in milliseconds and
     * the content.
     */
    private static NMsg msg(String id, long time, String content) {
        NMsg msg = new NMsg(id);
        msg.msgTime = time;
        msg.msgContent = content;
        return msg;
    }

    @Test
    public void receivedBlocksShowAsTextWithTheirLinks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgTools tools = new MsgTools(activity);
        LeftTextHolder holder = new LeftTextHolder(new LeftTextView(activity), tools);
        tools.setTextContent(holder, msg("m1", 0, "[{\"text\":\"订单已发出\",\"textSize\":14},"
                + "{\"text\":\"查看物流\",\"textSize\":14,\"richType\":\"link\",\"data\":\"https://shop.test/track\"}]"), 0);
        CharSequence shown = holder.tvContent.getText();
        // The two blocks are joined by a newline, and the link span covers only the second block's
        // text.
        assertEquals("订单已发出\n查看物流", shown.toString());
        URLSpan[] links = ((Spanned) shown).getSpans(0, shown.length(), URLSpan.class);
        assertEquals(1, links.length);
        assertEquals("https://shop.test/track", links[0].getURL());
        assertEquals("查看物流", shown.subSequence(((Spanned) shown).getSpanStart(links[0]), ((Spanned) shown).getSpanEnd(links[0])).toString());

        // Content that does not parse as a JSON array is shown unchanged; since the same holder is
        // reused, nothing from the first message may remain.
        tools.setTextContent(holder, msg("m2", 0, "plain [not json"), 0);
        assertEquals("plain [not json", holder.tvContent.getText().toString());
    }

    @Test
    public void aSentTextWithAnEmojiTagOfItsOwnShowsAsTyped() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgTools tools = new MsgTools(activity);
        RightTextHolder row = new RightTextHolder(new RightTextView(activity), tools);
        // the visitor's text as the SDK sends it: its emoji encoded, its own tag kept as typed
        tools.setTextContent(row, msg("m1", 0, NPhoneEmoji.encode("好的\uD83D\uDE00 价格写成[emoji:24]")), 0);
        // The typed [emoji:24] tag must come back as literal text, and the real emoji must come
        // back too.
        assertEquals("好的\uD83D\uDE00 价格写成[emoji:24]", row.sdk_tvContent.getText().toString());
    }

    @Test
    public void aTimeStampShowsAfterFiveQuietMinutes() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MsgTools tools = new MsgTools(activity);
        long t0 = 1_700_000_000_000L;
        NMsg first = msg("a", t0, "1");
        // Exactly five minutes after the first message, so no stamp shows: the gap has to exceed
        // five minutes.
        NMsg soon = msg("b", t0 + 5 * 60 * 1000, "2");
        // 300,001 ms after the previous message, one millisecond past the limit, so the stamp
        // shows again.
        NMsg later = msg("c", t0 + 5 * 60 * 1000 + 5 * 60 * 1000 + 1, "3");
        // refreshData supplies the list that the position argument indexes, so each call compares
        // its message with the one before it.
        tools.refreshData(Arrays.asList(first, soon, later));
        TextView time = new TextView(activity);
        // Position 0 has no predecessor, and its stamp shows.
        tools.initTimeStampShow(time, first, 0);
        assertEquals(View.VISIBLE, time.getVisibility());
        tools.initTimeStampShow(time, soon, 1);
        assertEquals(View.GONE, time.getVisibility());
        tools.initTimeStampShow(time, later, 2);
        assertEquals(View.VISIBLE, time.getVisibility());
    }

    @Test
    public void aReusedNoticeRowShowsTheSwitchToTheRobot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NSystemMsgHolder row = new NSystemMsgHolder(new NSystemMsgView(activity), new MsgTools(activity));
        // The first setData fills the row with another notice, and the second call reuses the same
        // holder at a new position.
        row.setData(0, msg("offline", 0, "客服不在线，请留言"));
        // the notice the SDK shows when the transfer to an agent fails (message type 10)
        row.setData(1, msg("swiftTRobotFailed", 0, activity.getString(R.string.xn_swiftTorobot)));
        TextView shown = row.itemView.findViewById(R.id.tv_systemmsg);
        assertEquals(View.VISIBLE, shown.getVisibility());
        assertEquals("切换到机器人", shown.getText().toString());
    }
}
