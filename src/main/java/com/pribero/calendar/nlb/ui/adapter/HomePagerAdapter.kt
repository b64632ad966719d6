package com.pribero.calendar.nlb.ui.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

/**
 * 支持动态刷新的HomePager适配器。
 */
class HomePagerAdapter(
    fragment: Fragment,
    private var factories: List<() -> Fragment> // 初始Fragment工厂列表
) : FragmentStateAdapter(fragment) {

    // 每次 updateFactories 调用时递增，用于生成新的 itemId
    private var version = 0L // 变量：版本号（Long 要带 L）

    /**
     * Page count follows the current factory list, so it changes after updateFactories.
     */
    override fun getItemCount(): Int {
        return factories.size
    }

    override fun createFragment(position: Int): Fragment {
        // 调用当前位置的Fragment工厂函数，创建实例
        return factories[position].invoke()
    }

    /**
     * 为每个位置生成稳定且与版本相关的 itemId，
     * 这样在 updateFactories 切换版本后，ViewPager2 会认为这是“新项”，
     * 从而不会复用旧页（避免内容不更新）。
     */
    override fun getItemId(position: Int): Long { // function：返回该位置的唯一 id
        // 不要直接用 position；加上 version 前缀，hashCode 转 Long
        return "$version-$position".hashCode().toLong() // $version：拼接版本到 id
    }

    /**
     * 更新Fragment工厂列表并强制刷新
     */
    fun updateFactories(newFactories: List<() -> Fragment>) { // function：更新工厂列表
        factories = newFactories // 替换数据源
        // Bumping the version on every call means even an identical list gets fresh ids, so every
        // page is rebuilt.
        version++ // ++：递增版本号（无论内容是否相同，都强制新 id）
        notifyDataSetChanged() // 通知数据集改变（整体重新绑定）
    }

    /**
     * Every id is accepted as present, so ViewPager2 keeps any saved page state it is asked about.
     */
    override fun containsItem(itemId: Long): Boolean {
        return true // 始终返回true，允许任何id的item被加载
    }

}
