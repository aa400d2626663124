/*
 * Shows a RecyclerView list of membership action cards built from UserRequest items, and matches
 * each item's title against four fixed strings to pick its icon and the activity a tap opens.
 * onBindViewHolder decides for each card whether it is live (white, with a touch listener) or
 * grayed out. It checks the adapter-wide disableAll flag first and then the item's deactive flag.
 * A live card sends its touch events to touchListener, which highlights the card while pressed and
 * starts the target activity on release. The shared startingActivity flag lets only one activity
 * start until resetStartingActivity is called, so the host has to call that when the user comes
 * back.
 */
package com.taldavia.themethod.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.taldavia.themethod.R
import com.taldavia.themethod.databinding.ItemButtonMembershipBinding
import com.taldavia.themethod.model.UserRequest
import com.taldavia.themethod.module.user.updateMembership.CancelMembershipActivity
import com.taldavia.themethod.module.user.updateMembership.ChangeCoachActivity
import com.taldavia.themethod.module.user.updateMembership.ChangeMembershipActivity
import com.taldavia.themethod.module.user.updateMembership.PauseMembershipActivity

/**
 * Keeps the caller's list by reference and reads it by position on every bind, so a caller that
 * changes displayList must also notify the adapter.
 */
class UpdateMembershipAdapter(
    private val context: Context,
    private val displayList: ArrayList<UserRequest>
) :
    RecyclerView.Adapter<UpdateMembershipAdapter.ViewHolder>() {

    /**
     * Adapter-wide override set by disableAll() and cleared by activeAll(). While it is true,
     * every card binds gray and without a touch listener, whatever its own deactive value.
     */
    private var disableAll: Boolean = false
    var onSelectClickedListener: OnSelectClickedListener? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // Stores the requested view type in the shared type field. getItemViewType has already
        // written the same value there, so this only overwrites it.
        type = if (viewType == TYPE_ONE) {
            TYPE_ONE
        } else {
            TYPE_TWO
        }

        // Both branches inflate item_button_membership and wrap it in the same ViewHolder, so the
        // view type does not change what gets created.
        val viewHolder = if (viewType == TYPE_ONE) {
            val dataBinding = DataBindingUtil.inflate<ItemButtonMembershipBinding>(
                layoutInflater,
                R.layout.item_button_membership,
                parent,
                false
            )
            ViewHolder(dataBinding)
        } else {
            val dataBinding = DataBindingUtil.inflate<ItemButtonMembershipBinding>(
                layoutInflater,
                R.layout.item_button_membership,
                parent,
                false
            )
            ViewHolder(dataBinding)
        }

        return viewHolder
    }

    /**
     * Guard shared by all cards. The first ACTION_UP on a live card sets it and starts an
     * activity, and no other card can start one until resetStartingActivity() clears it.
     */
    private var startingActivity = false
    /**
     * Re-arms taps after an activity has been launched. Without this call every later release only
     * restores colors.
     */
    fun resetStartingActivity() {
        startingActivity = false
    }

    /**
     * Only flips the flag and does not redraw. Cards already on screen keep their look and
     * listeners until they are bound again, for example after a notify call.
     */
    fun disableAll() {
        disableAll = true
    }

    /**
     * Turns the override back off. As with disableAll(), the cards change only when they are
     * rebound.
     */
    fun activeAll() {
        disableAll = false
    }

    override fun getItemCount(): Int {
        return displayList.size
    }

    /**
     * Returns TYPE_ONE (0) for every position, so onCreateViewHolder always takes its first
     * branch.
     */
    override fun getItemViewType(position: Int): Int {
        type = TYPE_ONE
        return type as Int
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = displayList[position]

        if (item != null) {
            // The cast holds because onCreateViewHolder builds every holder from an
            // ItemButtonMembershipBinding.
            val dataBinding = holder.dataBinding as ItemButtonMembershipBinding
            val text = dataBinding.text
            text.text = item.title

            // disableAll overrides each item's deactive flag. Every card is drawn gray and this
            // branch attaches no touch listener. The one a recycled card had is dropped first.
            dataBinding.cardView.setOnTouchListener(null)
            if (disableAll) {
                dataBinding.alertBar.visibility = View.GONE
                dataBinding.alertBar.text = ""
                dataBinding.arrow.setBackgroundResource(R.drawable.ic_gray_right_arrow)
                dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.gray , null))
                when (item.title) {
                    CHANGE_MEMBERSHIP -> {
                        dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_change_gray)
                    }
                    CANCEL_MEMBERSHIP -> {
                        dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_cancel_gray)
                    }
                    CHANGE_COACH -> {
                        dataBinding.icon.setBackgroundResource(R.drawable.ic_change_coach_gray)
                    }
                    PAUSE_MEMBERSHIP -> {
                        dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_pause_gray)
                    }

                    else -> {}
                }
            } else {
                // Sets the live defaults first. The deactive branches below then set the alert bar
                // and may turn the card gray.
                dataBinding.arrow.setBackgroundResource(R.drawable.ic_black_right_arrow)
                dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white , null))

                // deactive has three states. null and false both give a white card with the alert
                // bar hidden. true shows the bar, a gray arrow and a gray card.
                if (item.deactive == null) {
                    dataBinding.alertBar.visibility = View.GONE
                    dataBinding.alertBar.text = ""
                    dataBinding.arrow.setBackgroundResource(R.drawable.ic_black_right_arrow)
                    dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white , null))
                } else {
                    if (item.deactive!!) {
                        dataBinding.alertBar.visibility = View.VISIBLE
                        // A null deactiveMessage shows the bar with no text.
                        if (item.deactiveMessage != null) {
                            dataBinding.alertBar.text = item.deactiveMessage
                        } else {
                            dataBinding.alertBar.text = ""
                        }
                        dataBinding.arrow.setBackgroundResource(R.drawable.ic_gray_right_arrow)
                        dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.gray , null))
                    } else {
                        dataBinding.alertBar.visibility = View.GONE
                        dataBinding.alertBar.text = ""
                        dataBinding.arrow.setBackgroundResource(R.drawable.ic_black_right_arrow)
                        dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white , null))
                    }
                }

                // Picks the icon and target activity by exact title match, including case and
                // spaces. A title that matches none of the four constants falls through to else,
                // so that card gets no icon change and no touch listener.
                when (item.title) {
                    CHANGE_MEMBERSHIP -> {
                        // For a live card, null and false bind the same way: colored icon plus a
                        // listener. Example: a "Change Membership" item with deactive = false gets
                        // ic_membership_change, and releasing a touch on it opens
                        // ChangeMembershipActivity.
                        if (item.deactive == null) {
                            dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_change)
                            dataBinding.cardView.setOnTouchListener { view, event ->
                                touchListener(event, dataBinding, ChangeMembershipActivity::class.java)
                            }
                        } else {
                            // A deactivated card gets the gray icon and no listener. The listener
                            // from a recycled view was cleared above, so touches on this card do
                            // nothing.
                            if (item.deactive == true) {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_change_gray)
                            } else {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_change)
                                dataBinding.cardView.setOnTouchListener { view, event ->
                                    touchListener(
                                        event,
                                        dataBinding,
                                        ChangeMembershipActivity::class.java
                                    )
                                }
                            }
                        }
                    }

                    CANCEL_MEMBERSHIP -> {
                        if (item.deactive == null) {
                            dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_cancel)
                            dataBinding.cardView.setOnTouchListener { view, event ->
                                touchListener(event, dataBinding, CancelMembershipActivity::class.java)
                            }
                        } else {
                            // Same rule as the other titles: true leaves Cancel Membership gray
                            // and not touchable, and false makes it open CancelMembershipActivity.
                            if (item.deactive == true) {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_cancel_gray)
                            } else {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_cancel)
                                dataBinding.cardView.setOnTouchListener { view, event ->
                                    touchListener(
                                        event,
                                        dataBinding,
                                        CancelMembershipActivity::class.java
                                    )
                                }
                            }
                        }
                    }

                    CHANGE_COACH -> {
                        if (item.deactive == null) {
                            dataBinding.icon.setBackgroundResource(R.drawable.ic_change_coach)
                            dataBinding.cardView.setOnTouchListener { view, event ->
                                touchListener(event, dataBinding, ChangeCoachActivity::class.java)
                            }
                        } else {
                            // true leaves Change Coach gray and without a listener, and false
                            // wires it to ChangeCoachActivity.
                            if (item.deactive == true) {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_change_coach_gray)
                            } else {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_change_coach)
                                dataBinding.cardView.setOnTouchListener { view, event ->
                                    touchListener(event, dataBinding, ChangeCoachActivity::class.java)
                                }
                            }
                        }
                    }

                    PAUSE_MEMBERSHIP -> {
                        if (item.deactive == null) {
                            dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_pasue)
                            dataBinding.cardView.setOnTouchListener { view, event ->
                                touchListener(event, dataBinding, PauseMembershipActivity::class.java)
                            }
                        } else {
                            // true gives the gray pause icon and no listener. false uses the
                            // colored ic_membership_pasue icon and opens PauseMembershipActivity
                            // on release.
                            if (item.deactive == true) {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_pause_gray)
                            } else {
                                dataBinding.icon.setBackgroundResource(R.drawable.ic_membership_pasue)
                                dataBinding.cardView.setOnTouchListener { view, event ->
                                    touchListener(
                                        event,
                                        dataBinding,
                                        PauseMembershipActivity::class.java
                                    )
                                }
                            }
                        }
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Handles every touch event of a live card and returns true, so the card receives the whole
     * gesture through ACTION_UP or ACTION_CANCEL and no separate click handling runs. ACTION_DOWN
     * paints the pressed look. UP and CANCEL both restore the white look, but only UP may start
     * clazz.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun touchListener(
        event: MotionEvent,
        dataBinding: ItemButtonMembershipBinding,
        clazz: Class<*>
    ): Boolean {
        when (event.action) {
            // Pressed look: teal card with white text, and white tints on the icon and arrow.
            MotionEvent.ACTION_DOWN -> {
                dataBinding.text.setTextColor(Color.WHITE)
                dataBinding.icon.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.white)
                dataBinding.arrow.backgroundTintList =
                    ContextCompat.getColorStateList(context, R.color.white)
                dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.teal , null))
            }
            MotionEvent.ACTION_UP -> {
                // Clearing the tints returns the icon and arrow to their drawables' own colors.
                // The text is set to textGray2 instead of the color it had before the press.
                dataBinding.icon.backgroundTintList = null
                dataBinding.arrow.backgroundTintList = null
                dataBinding.text.setTextColor(context.getColor(R.color.textGray2))
                dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white , null))
                // Repeated quick releases, on this card or another, cannot stack activities. Only
                // the first release after a reset gets through.
                if (!startingActivity) {
                    startingActivity = true
                    // Starts clazz from the adapter's context with a plain Intent that carries no
                    // extras, so the target screen gets no data about the tapped item.
                    context.startActivity(Intent(context, clazz))
                }
            }
            // Fires when the gesture is taken away, for example when the RecyclerView starts
            // scrolling. It restores the colors without opening anything.
            MotionEvent.ACTION_CANCEL -> {
                dataBinding.icon.backgroundTintList = null
                dataBinding.arrow.backgroundTintList = null
                dataBinding.text.setTextColor(context.getColor(R.color.textGray2))
                dataBinding.cardView.setCardBackgroundColor(context.resources.getColor(R.color.white , null))
            }
        }
        return true
    }

    /**
     * Holds the binding as a general ViewDataBinding. onBindViewHolder casts it back to
     * ItemButtonMembershipBinding.
     */
    class ViewHolder(var dataBinding: ViewDataBinding) : RecyclerView.ViewHolder(dataBinding.root)

    /**
     * Last view type written by getItemViewType or onCreateViewHolder. It is shared by the whole
     * adapter, not kept per item.
     */
    private var type: Int? = null

    /**
     * TYPE_ONE and TYPE_TWO are the view type ids. The four strings are the only titles that
     * onBindViewHolder gives an icon and an action.
     */
    companion object {
        const val TYPE_ONE = 0
        const val TYPE_TWO = 1


        /**
         * Compared with item.title using exact string equality, so the server or caller must send
         * these titles exactly as written.
         */
        const val CANCEL_MEMBERSHIP = "Cancel Membership"
        const val CHANGE_MEMBERSHIP = "Change Membership"
        const val PAUSE_MEMBERSHIP = "Pause Membership"
        const val CHANGE_COACH = "Change Coach"
    }

    interface OnSelectClickedListener {
        fun onSelectClicked(item: UserRequest)
    }
}
