/*
 * Renders a list of BankCardInfo entries as payment-method rows, reusing row views through a
 * ViewHolder kept in each view's tag. For each position, getView picks a layout by cardType:
 * account balance ("9"), the special types "7", "8" and "6", or any other value as an ordinary
 * bank card. It then sets the logo, label, amount text, colours and coupon badge. The payment type
 * is read once from WelcomeActivity.payType at construction, but WelcomeActivity.orderAmount is
 * read on every draw. A final step marks the row matching selectedType and selectedCardId with a
 * check image and red text.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chinaums.pppay.DialogPayActivity;
import com.chinaums.pppay.WelcomeActivity;
import com.chinaums.pppay.quickpay.DialogQuickPayActivity;
import com.growingio.android.sdk.autoburry.VdsAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 绑卡-adapter
 */
public final class BindCardAdapter extends BaseAdapter{

	private Context	context;
	private ArrayList<BankCardInfo> cards;

	/**
	 * Coupons keyed by card number. getView checks for null before each lookup, so while this
	 * stays null no coupon badge appears.
	 */
	private HashMap<String, Discount>	discountMap = null;
	/**
	 * Balance as a decimal string. The first two balance branches parse it with BigDecimal, so a
	 * non-numeric value throws NumberFormatException when that row is drawn.
	 */
	private String amount;

	private String payType;//原先支付方式
	private String selectedType;// 当前选择的支付方式
	private String selectedCardId;
	private String activityName;
	public BindCardAdapter(Context context,ArrayList<BankCardInfo> cards,String activityName,String selectedCardId,String amount,String selectedType){
		// Copy of the static field taken at construction; changes made to WelcomeActivity.payType
		// afterwards do not reach this adapter.
		this.payType = WelcomeActivity.payType;
		this.selectedCardId = "";
		this.activityName = "";
		this.context = context;
		this.cards = cards;
		this.activityName = activityName;
		this.selectedCardId = selectedCardId;
		this.amount = amount;
		this.selectedType = selectedType;
	}
	
	@Override
	public int getCount(){
		// A null or empty list counts as zero rows, so the list shows nothing instead of failing.
		if(cards != null && cards.size()>0){
			return cards.size();
		}
		return 0;
	}
	
	@Override
	public Object getItem(int position){
		return cards.get(position);
	}
	
	@Override
	public long getItemId(int position){
		return position;
	}
	
	
	
	/**
	 * Caches the row's child views. It is stored as the view tag, so recycled rows skip the
	 * findViewById lookups.
	 */
	final class ViewHolder{
		ImageView bankLogo;
		TextView nameAndType;
		TextView tailText;
		LinearLayout balanceAbleLay;
		TextView balanceAble;
		ImageView arrowImage;
		TextView couponText;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.adapter_bindcard_item, null);
			holder = new ViewHolder();
			holder.bankLogo = (ImageView) convertView.findViewById(R.id.bindCard_banklogo);
			holder.nameAndType = (TextView) convertView.findViewById(R.id.bindCard_name_and_cardtype_tv);
			holder.tailText = (TextView) convertView.findViewById(R.id.bindCard_tail_text);
			holder.balanceAbleLay = (LinearLayout) convertView.findViewById(R.id.bindCard_balance_able_lay);
			holder.balanceAble = (TextView) convertView.findViewById(R.id.bindCard_balance_able);
			holder.arrowImage = (ImageView) convertView.findViewById(R.id.bindCard_item_arrow_img);
			holder.couponText = (TextView) convertView.findViewById(R.id.bindCard_coupon_tv);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		// The cardType and bankCardType codes decide every branch below; an empty cardType falls
		// through to the ordinary bank-card layout.
		String cardType = cards.get(position).cardType;// 9：账户余额
		String bankCardType = cards.get(position).bankCardType;// 0:借记卡 1:贷记卡
		String bankNamehead  = PayUtils2.trunText(cards.get(position).bankName, 4);
		// Reset first because a recycled view may still show the coupon of the row it last
		// displayed.
		holder.couponText.setVisibility(View.GONE);
		VdsAgent.onSetViewVisibility(holder.couponText, View.GONE);
		
		
		if (!TextUtils.isEmpty(cardType) && cardType.equals("9")) {
			holder.bankLogo.setVisibility(View.VISIBLE);
			holder.bankLogo.setImageResource(R.drawable.qmf_icon);
			holder.nameAndType.setText(context.getResources().getString(R.string.ppplugin_accountpay_prompt));
			
			
			// Balance row when payType is "2" or "5", or when shown inside the quick-pay dialog,
			// provided an amount exists.
			if ((payType.equals("2") || payType.equals("5") || (activityName.equals(DialogQuickPayActivity.class.getSimpleName()))) && (!PayUtils2.isEmptyString(amount))) {
				String tailText = "(¥" + PayUtils2.formatAmount(amount, 1) + ")";
				holder.tailText.setText(tailText);
				
				// The row is greyed and the balance notice is shown when the balance is below the
				// order total. For example, amount "10.00" against orderAmount "25.00" gives -1,
				// so the row is greyed.
				if (new BigDecimal(amount).compareTo(new BigDecimal(WelcomeActivity.orderAmount)) == -1) {
					holder.nameAndType.setTextColor(context.getResources().getColor(R.color.gray));
					holder.tailText.setTextColor(context.getResources().getColor(R.color.gray));
					
					holder.balanceAbleLay.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.VISIBLE);
				} else {
					holder.nameAndType.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
					holder.tailText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
					
					holder.balanceAbleLay.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.GONE);
				}
				
				// The coupon text shows the discount formatted by PayUtils2.formatAmount between
				// the fixed prefix and suffix.
				if ((discountMap != null) && (discountMap.containsKey(cards.get(position).cardNo))) {
					String discount = PayUtils2.formatAmount(discountMap.get(cards.get(position).cardNo).amount,
							1);
					holder.couponText.setText("优惠" + discount + "元");
					holder.couponText.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(holder.couponText, View.VISIBLE);
				} else {
					holder.couponText.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.couponText, View.GONE);
				}
			}else if(payType.equals("1") &&
					(!PayUtils2.isEmptyString(amount)))
			{
					
					String tailText = "(¥" + PayUtils2.formatAmount(amount, 1) + ")";
					holder.tailText.setText(tailText);
					
					// Only a strictly positive balance keeps normal colours. For example, "0.00"
					// compares as 0, so the row is greyed and the balance notice is shown.
					if (new BigDecimal(amount).compareTo(new BigDecimal("0")) == 1) {
						holder.nameAndType.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
						holder.tailText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
						holder.balanceAbleLay.setVisibility(View.GONE);
						VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.GONE);
					} else {
						holder.nameAndType.setTextColor(context.getResources().getColor(R.color.gray));
						holder.tailText.setTextColor(context.getResources().getColor(R.color.gray));
						holder.balanceAbleLay.setVisibility(View.VISIBLE);
						VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.VISIBLE);
					}
			}else {
				
				// Inside DialogPayActivity, or with no amount, the tail is blanked instead of
				// showing a formatted balance.
				if (activityName.equals(DialogPayActivity.class.getSimpleName()) || TextUtils.isEmpty(amount)) {
					holder.tailText.setText("");
				} else {
					String tailText = "(¥" + PayUtils2.formatAmount(amount, 1) + ")";
					holder.tailText.setText(tailText);
				}
			}
			
		} else {
			// Every non-balance row starts with the same text colour and ends with an empty tail
			// text.
			holder.nameAndType.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
			holder.tailText.setTextColor(context.getResources().getColor(R.color.public_color_textcolor_gray_one));
			
			if(!TextUtils.isEmpty(cardType) && cardType.equals("7"))
			{
				holder.bankLogo.setVisibility(View.GONE);
				holder.balanceAbleLay.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.GONE);
				
				String mobileToSee = "";
				// When PayUtils2.getLast4Digits returns a non-empty value such as "1234", the
				// label gets the suffix "(1234)"; otherwise it gets no suffix.
				if (!PayUtils2.isEmptyString(PayUtils2.getLast4Digits(cards.get(position).cardNo))) {
					mobileToSee = "(" + PayUtils2.getLast4Digits(cards.get(position).cardNo) + ")";
				}
				holder.nameAndType.setText(bankNamehead
						+ mobileToSee);
			}else if(!TextUtils.isEmpty(cardType) && cardType.equals("8"))
			{
				// The logo is chosen by searching the shortened name, so this match depends on the
				// 4-character limit applied by trunText above.
				if(bankNamehead.indexOf("全民花") != -1)
				{
					holder.bankLogo.setVisibility(View.VISIBLE);
					holder.bankLogo.setImageResource(R.drawable.bankimg_quanminhua);
				}else
				{
					holder.bankLogo.setVisibility(View.GONE);
				}
				holder.balanceAbleLay.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.GONE);
				holder.nameAndType.setText(bankNamehead);
			}else if (TextUtils.isEmpty(cardType) || !cardType.equals("6")) {
				
				holder.bankLogo.setVisibility(View.VISIBLE);
				// With no bank name, the default logo is used instead of a name-based lookup.
				if (TextUtils.isEmpty(bankNamehead)) {
					holder.bankLogo.setImageResource(R.drawable.bank_logo_default);
				} else {
					holder.bankLogo.setImageResource(PayUtils2.getBankLogoRes(bankNamehead));
				}
				
				
				holder.balanceAbleLay.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.GONE);
				
				String mobileToSee = "";
				if (!PayUtils2.isEmptyString(PayUtils2.getLast4Digits(cards.get(position).cardNo))) {
					mobileToSee = "(" + PayUtils2.getLast4Digits(cards.get(position).cardNo) + ")";
				}
				
				// The label suffix depends on bankCardType: "1" or "c" gives the credit label and
				// "0" or "d" the debit label, with letter case ignored. For any other value this
				// call sets no label text.
				if (bankCardType.equals("1")
						|| bankCardType.equalsIgnoreCase("c")) {
					holder.nameAndType.setText(bankNamehead + context.getResources().getString(R.string.ppplugin_add_card_supportcard_credit) + mobileToSee);
				} else if (bankCardType.equals("0")
						|| bankCardType.equalsIgnoreCase("d")) {
					holder.nameAndType.setText(bankNamehead + context.getResources().getString(R.string.ppplugin_add_card_supportcard_debit) + mobileToSee);
				} else if (bankCardType.equals("8")) {
					holder.nameAndType.setText(bankNamehead +"全民花"+ mobileToSee);
				}
				
				if ((discountMap != null) && (discountMap.containsKey(cards.get(position).cardNo))) {
					String discount = PayUtils2.formatAmount(discountMap.get(cards.get(position).cardNo).amount,
							1);
					holder.couponText.setText("优惠" + discount + "元");
					holder.couponText.setVisibility(View.VISIBLE);
					VdsAgent.onSetViewVisibility(holder.couponText, View.VISIBLE);
				} else {
					holder.couponText.setVisibility(View.GONE);
					VdsAgent.onSetViewVisibility(holder.couponText, View.GONE);
				}
			} else {
				holder.bankLogo.setVisibility(View.GONE);
				holder.balanceAbleLay.setVisibility(View.GONE);
				VdsAgent.onSetViewVisibility(holder.balanceAbleLay, View.GONE);
				
				// The type "6" label uses a 6-character limit on the raw bank name, not the
				// 4-character bankNamehead.
				String bankName = PayUtils2.trunText(cards.get(position).bankName, 6);
				String mobileToSee = "";
				if (!PayUtils2.isEmptyString(PayUtils2.getLast4Digits(cards.get(position).cardNo))) {
					mobileToSee = "(" + PayUtils2.getLast4Digits(cards.get(position).cardNo) + ")";
				}
				holder.nameAndType.setText(bankName + mobileToSee);
			}
			holder.tailText.setText("");
		}
		
		// This step runs after the branches above, so the colours it sets replace the ones chosen
		// there. Only rows whose cardType equals selectedType can be marked.
		if (!TextUtils.isEmpty(cardType) && cardType.equals(selectedType)) {
			
			// A balance row is marked by its type alone, without comparing card numbers.
			if (cardType.equals("9")){
				holder.arrowImage.setImageResource(R.drawable.pos_zhifufangshi_choice);
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.nameAndType.setTextColor(context.getResources().getColor(R.color.btn_text_red));
				holder.tailText.setTextColor(context.getResources().getColor(R.color.btn_text_red));
			}else if(!cards.get(position).cardNo.equals(this.selectedCardId))
			{	
				holder.arrowImage.setVisibility(View.GONE);
				holder.nameAndType.setTextColor(context.getResources().getColor(R.color.black_282626));
			}else {
				holder.arrowImage.setImageResource(R.drawable.pos_zhifufangshi_choice);
				holder.arrowImage.setVisibility(View.VISIBLE);
				holder.nameAndType.setTextColor(context.getResources().getColor(R.color.btn_text_red));
			}
		} else {
			holder.arrowImage.setVisibility(View.GONE);
			holder.nameAndType.setTextColor(context.getResources().getColor(R.color.black_282626));
			holder.tailText.setTextColor(context.getResources().getColor(R.color.black_282626));
		}
		
		return convertView;
	}
}
