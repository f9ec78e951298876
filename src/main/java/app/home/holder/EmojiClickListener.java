/*
 * A click handler shared by the five emoji buttons of a CardHolder row. The type given at
 * construction picks an EmojiEnum, and that enum's index goes to the owner's listener. The
 * listener is cast to HomeFragment, so with any other HomeCardCallback implementation every click
 * throws ClassCastException.
 */
package app.home.holder;

import android.view.View;

import com.bumptech.glide.f;
import com.cynovia.crm.common.views.fragments.HomeFragment;
import com.cynovia.crm.common.views.voc.EmojiEnum;

public final class EmojiClickListener implements View.OnClickListener {
    /**
     * Set once at construction, it selects which emoji this listener reports.
     */
    public final int type;
    public EmojiClickListener(CardHolder owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    public final CardHolder owner;

    @Override
    public final void onClick(View view) {
        EmojiEnum emoji;
        int emojiValue;
        // Types 0 to 3 map to ANGRY, SAD, MEH and HAPPY. Any other value, negatives included,
        // falls to HEARTS, so type 7 reports HEARTS.getIndex().
        switch(this.type) {
            case 0:
                f.s(owner, "this$0");
                emoji = EmojiEnum.ANGRY;
                emojiValue = emoji.getIndex();
                ((HomeFragment)owner.listener).onEmojiClicked(emojiValue);
                return;
            case 1:
                f.s(owner, "this$0");
                emoji = EmojiEnum.SAD;
                emojiValue = emoji.getIndex();
                ((HomeFragment)owner.listener).onEmojiClicked(emojiValue);
                return;
            case 2:
                f.s(owner, "this$0");
                emoji = EmojiEnum.MEH;
                emojiValue = emoji.getIndex();
                ((HomeFragment)owner.listener).onEmojiClicked(emojiValue);
                return;
            case 3:
                f.s(owner, "this$0");
                emoji = EmojiEnum.HAPPY;
                emojiValue = emoji.getIndex();
                ((HomeFragment)owner.listener).onEmojiClicked(emojiValue);
                return;
            default:
                f.s(owner, "this$0");
                emoji = EmojiEnum.HEARTS;
                emojiValue = emoji.getIndex();
                ((HomeFragment)owner.listener).onEmojiClicked(emojiValue);
        }
    }
}
