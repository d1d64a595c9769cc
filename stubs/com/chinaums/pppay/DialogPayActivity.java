package com.chinaums.pppay;

/** TODO stand-in */
public class DialogPayActivity {
}
