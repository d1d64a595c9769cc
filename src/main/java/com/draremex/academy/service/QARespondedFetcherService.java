/*
 * Service for the user's answered list, which inherits all of its loading logic and sets only its
 * intent id and its type value.
 */
package com.draremex.academy.service;

import android.content.Context;
import android.content.Intent;

/**
 * 获取用户已回答的问答列表
 */
public class QARespondedFetcherService extends AbsQAMineFetcherService {

    public static Intent newIntent(Context cxt){
        Intent service = new Intent(cxt, QARespondedFetcherService.class);
        service.putExtra("id", getCategoryId());
        return service;
    }

    @Override
    protected int onInitType() {
        return 2;
    }
}
