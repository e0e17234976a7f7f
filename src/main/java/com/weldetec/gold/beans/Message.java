package com.weldetec.gold.beans;

import java.io.Serializable;

public class Message implements Serializable {
}
