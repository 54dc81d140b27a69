/*
 * Work that takes a Context through attach before execute runs it; TimeoutTask calls the two in
 * that order.
 */
package cn.telvebex.gamebilling.async;

import android.content.Context;

interface Request {

    void attach(Context context);

    void execute();
}
