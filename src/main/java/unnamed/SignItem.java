package unnamed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One day (1..7) of the sign-in dashboard: its reward, how many days are signed, whether today is
 * signed (signStatus 1), and the cell kind (the seventh day and days already signed look apart).
 */
public class SignItem implements MultiItemEntity {
    private final int day;
    private final String money;
    private final int signedDays;
    private final int signStatus;

    public SignItem(int day, String money, int signedDays, int signStatus) {
        this.day = day;
        this.money = money;
        this.signedDays = signedDays;
        this.signStatus = signStatus;
    }

    public int getDay() {
        return day;
    }

    public String getMoney() {
        return money;
    }

    public int getSignedDays() {
        return signedDays;
    }

    public int getSignStatus() {
        return signStatus;
    }

    /** 1 normal, 11 normal signed, 2 seventh day, 21 seventh day signed (SignDashBoardAdapter's types). */
    @Override
    public int getItemType() {
        boolean signed = day <= signedDays;
        if (day == 7) return signed ? 21 : 2;
        return signed ? 11 : 1;
    }
}
