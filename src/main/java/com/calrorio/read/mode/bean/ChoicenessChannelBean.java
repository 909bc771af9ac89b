package com.calrorio.read.mode.bean;

/**
 * Item of bestchoice/getChannel's data. No screen reads its fields.
 */
public class ChoicenessChannelBean {
}
