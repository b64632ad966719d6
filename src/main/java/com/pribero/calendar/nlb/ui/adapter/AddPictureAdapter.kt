/*
 * Backs a grid of feedback pictures. Each path in listString gets a tile with a remove button, and
 * while fewer than MAX_SIZE are present, one extra tile at the end shows the add image. Removals
 * are only reported through the listener; the adapter never edits listString itself.
 */
package com.pribero.calendar.nlb.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import com.bumptech.glide.Glide
import com.pribero.calendar.nlb.R
import com.pribero.calendar.nlb.databinding.ItemImgAddBinding

/**
 * 反馈图片九宫格：前面是已上传的图片（右上角可删除），不足 MAX_SIZE 张时最后一格是添加图片
 */
class AddPictureAdapter(
    private val context: Context,
    private val listString: MutableList<String>
) : BaseAdapter() {

    companion object {
        const val MAX_SIZE = 3 // 最多上传图片数
    }

    private var removeListener: ((Int) -> Unit)? = null

    fun setRemoveListener(block: (Int) -> Unit) {
        removeListener = block
    }

    /**
     * For example, two pictures give three tiles, the last being the add tile; three pictures give
     * exactly three.
     */
    override fun getCount(): Int = if (listString.size < MAX_SIZE) listString.size + 1 else listString.size

    /**
     * The add tile has no item, so getItem returns null for it.
     */
    override fun getItem(position: Int): Any? = listString.getOrNull(position)

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val binding = if (convertView == null) {
            ItemImgAddBinding.inflate(LayoutInflater.from(context), parent, false)
        } else {
            ItemImgAddBinding.bind(convertView)
        }
        if (position < listString.size) {
            binding.imgRemove.visibility = View.VISIBLE
            Glide.with(context).load(listString[position]).error(R.drawable.img_add).centerCrop().into(binding.imgPicture)
            binding.imgRemove.setOnClickListener { removeListener?.invoke(position) }
        } else {
            //添加图片
            binding.imgRemove.visibility = View.GONE
            // A recycled view may come from a picture tile, so its click handler and pending Glide
            // load are cleared before the add image is set.
            binding.imgRemove.setOnClickListener(null)
            Glide.with(context).clear(binding.imgPicture)
            binding.imgPicture.setImageResource(R.drawable.img_add)
        }
        return binding.root
    }
}
