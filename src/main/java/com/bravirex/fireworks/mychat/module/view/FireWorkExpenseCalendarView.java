/*
 * Callbacks handing one FireWorkExpenseCalendarRespone to the screen on success, or an error
 * message through Fail.
 */
package com.bravirex.fireworks.mychat.module.view;

import com.bravirex.fireworks.mychat.basics.baseactivity.IView;
import com.bravirex.fireworks.mychat.module.model.FireWorkExpenseCalendarRespone;

public interface FireWorkExpenseCalendarView extends IView {
    void Success(FireWorkExpenseCalendarRespone respone);
    void Fail(String msg);
}
