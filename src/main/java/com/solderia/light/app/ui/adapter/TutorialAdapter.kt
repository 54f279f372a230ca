/*
 * Shows one tutorial group as a horizontal row with a card for each course and one final arrow
 * cell. updateGroup replaces the list and appends a placeholder whose id is 0. getItemViewType
 * maps that id to view type 0 and every other id to 1, and onCreateViewHolder and onBindViewHolder
 * branch on that type to choose the arrow holder or the course holder. The arrow holder reads
 * hasMore when it binds, so updateGroup sets the flag before calling notifyDataSetChanged.
 */
package com.solderia.light.app.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.solderia.light.app.data.retrofit.reponse.Course
import com.solderia.light.app.ui.activity.TutorialActivity
import com.solderia.light.app.utils.AppHelper
import com.solderia.light.app.utils.RouteNavigator
import com.solderia.light.app.utils.click.GenericClick
import com.solderia.light.databinding.LayoutTutorialArrowBinding
import com.solderia.light.databinding.ListItemTutorialBinding
import com.hd.lib_base.tracking.StatTracker
import com.hd.lib_base.ui.setOnDebouncedClickListener
import com.hd.lib_base.ui.setVisible

class TutorialAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the courses followed by the placeholder, in display order.
     */
    private val courses = mutableListOf<Course>()
    /**
     * True when the group holds more courses than are listed; false until updateGroup first runs.
     */
    private var hasMore = false

    /**
     * Reads category_id from the first course, so courseList needs at least one entry. The
     * placeholder carries the group title and that category id so the arrow's click can open the
     * category.
     */
    fun updateGroup(title: String, courseList: List<Course>, hasMore: Boolean) {
        courses.clear()
        courses.addAll(courseList)
        this.hasMore = hasMore
        // Trailing placeholder item (id 0) is shown as the arrow cell
        courses.add(Course(courseList[0].category_id, "", "", "", 0, 0, title, "", "", 0, "", 0))
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int {
        // Any item with id 0 is drawn as the arrow; for example, three courses plus the
        // placeholder give types 1, 1, 1, 0.
        return if (courses[position].id == 0) 0 else 1
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == 0) {
            val binding = LayoutTutorialArrowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return ArrowViewHolder(binding)
        } else {
            val binding = ListItemTutorialBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return CourseViewHolder(binding)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val course = courses[position]
        if (holder is CourseViewHolder) {
            holder.bind(course)
        } else if (holder is ArrowViewHolder) {
            holder.bind(course)
        }
    }

    override fun getItemCount() = courses.size

    inner class CourseViewHolder(private val binding: ListItemTutorialBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(course: Course) {
            Glide.with(binding.ivCover).asDrawable().centerCrop().load(course.cover_android).into(binding.ivCover)
            binding.tvHot.text = AppHelper.formatCount(course.views)

            // A tap records a click stat first and then opens the course url in a web page titled
            // with the course title.
            binding.itemRoot.setOnDebouncedClickListener {
                StatTracker.trackClick(GenericClick("\u6559\u7a0b\u5c01\u9762", "\u6559\u7a0b\u5206\u7c7b\u9875", course.title + "_\u6559\u7a0b\u5c01\u9762", TutorialActivity::class.java))
                RouteNavigator.openWebPage(course.title, course.url)
            }
        }
    }

    inner class ArrowViewHolder(private val binding: LayoutTutorialArrowBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(course: Course) {
            // When hasMore is false the arrow is hidden and no new click listener is attached.
            setVisible(binding.itemMore, hasMore)

            if (hasMore)
                binding.itemMore.setOnDebouncedClickListener {
                    RouteNavigator.openTutorialCategory(course.title, course.category_id)
                }
        }
    }

}
