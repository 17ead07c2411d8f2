package app.scrap;

import app.util.CommonUtils;

public final class CalendarChangeListener implements r7.a_2 {
    public final ScrapSearchFragment owner;

    @Override
    public void a(int currIndex, int totalCount, ca.m_2 date, p7.e_2 trigger) {
        owner.calendar.setTime(date.s());
        owner.dateText.setText(CommonUtils.formatDay(date.s()));
        owner.loadReport();
    }

    public CalendarChangeListener(ScrapSearchFragment owner) {
        this.owner = owner;
    }
}
