package com.weldetec.gold.ui.home.withdraw;

//无方法 作占位用
class EmptyPlaceholder {
}
