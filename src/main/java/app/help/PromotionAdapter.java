package app.help;

/**
 * The fuel-rewards list adapter that HeaderViewHolder, RewardCardViewHolder and
 * EmptyStateViewHolder belong to. sourceTag names the screen showing it ("otaCard" or "myCard");
 * toggleListener is told when a reward is ticked.
 */
public final class PromotionAdapter {
    public String sourceTag;
    public Object toggleListener;
}
