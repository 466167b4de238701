/*
 * Forwards clicks to the PersonageCircleOfFriendsActivty it wraps: lambdaFactory$ builds a
 * listener around one activity, and each onClick passes the clicked view straight on to that
 * activity's _lambda$openPhoto$1.
 */
package com.velvavan.activity;

import android.view.View;


final /* synthetic */ class PersonageCircleOfFriendsActivty$$Lambda$2 implements View.OnClickListener {
    private final PersonageCircleOfFriendsActivty arg$1;

    private PersonageCircleOfFriendsActivty$$Lambda$2(PersonageCircleOfFriendsActivty personageCircleOfFriendsActivty) {
        this.arg$1 = personageCircleOfFriendsActivty;
    }

    private static View.OnClickListener get$Lambda(PersonageCircleOfFriendsActivty personageCircleOfFriendsActivty) {
        return new PersonageCircleOfFriendsActivty$$Lambda$2(personageCircleOfFriendsActivty);
    }

    /**
     * Each call returns a new listener, so two calls with the same activity give distinct objects
     * that both forward to the same method.
     */
    public static View.OnClickListener lambdaFactory$(PersonageCircleOfFriendsActivty personageCircleOfFriendsActivty) {
        return new PersonageCircleOfFriendsActivty$$Lambda$2(personageCircleOfFriendsActivty);
    }

    @Override
    public void onClick(View view) {
        this.arg$1._lambda$openPhoto$1(view);
    }
}
