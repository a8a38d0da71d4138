/*
 * Supplies rows for an icon-picker list, each an icon bitmap beside its label. Positions map onto
 * the string list in model.value, plus one extra trailing position that has no key and shows the
 * text-only label. getView reuses a recycled row or builds one, then resolves the bitmap from the
 * activity's custom bitmap, else the shared VehicleIcons cache, else a fresh drawing that it then
 * caches.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.RectF
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.minenia.ui.DashboardActivity

/** Adapter da escolha de ícone: cada linha mostra o ícone e o nome ao lado. Itens de
 * `model.items`; o último = "Sem ícone (só texto)". Cache de símbolos. */
class IconTextAdapter(
    val model: ConfigHolder,
    val activity: DashboardActivity,
    val iconSize: Int,
    val iconStyle: Int,
) : BaseAdapter() {

    override fun getCount(): Int {
        return (model.value as List<String>).size + 1              // último item = "sem ícone (só texto)"
    }

    override fun getItem(position: Int): Any? {
        // getOrNull yields null for the trailing text-only position instead of throwing.
        return (model.value as List<String>).getOrNull(position)
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, recycled: View?, parent: ViewGroup): View {
        val a = activity
        // Later code reads children by index, ImageView at 0 and TextView at 1, so this build
        // order must stay in step with those casts.
        val row: LinearLayout = if (recycled is LinearLayout) recycled else LinearLayout(a).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                setPadding(a.dp(8), a.dp(8), a.dp(8), a.dp(8))
                addView(ImageView(a), LinearLayout.LayoutParams(iconSize, iconSize))
                addView(TextView(a).apply {
                    textSize = 16f
                    setTextColor(Color.WHITE)
                    setPadding(a.dp(16), 0, 0, 0)
                })
            }
        val key = (model.value as List<String>).getOrNull(position)   // null = sem ícone (só texto)
        val iconView = row.getChildAt(0) as ImageView
        var bmp: Bitmap? = null
        if (key != null) {
            bmp = a.loadBitmap(key)      // ícone personalizado, se houver
            if (bmp == null) {
                // The key includes size, style and variant, so the same key at 48 and 64 px gets
                // separate cache entries.
                val ck = key + "|" + iconSize + "|" + iconStyle + "|" + DashboardActivity.ICON_VARIANT
                bmp = VehicleIcons.iconCache.get(ck) as Bitmap?
                if (bmp == null) {
                    bmp = Bitmap.createBitmap(
                        iconSize,
                        iconSize,
                        Bitmap.Config.ARGB_8888
                    ).also { b ->
                        VehicleIcons.drawIconVariant(
                            Canvas(b), key, RectF(0f, 0f, iconSize.toFloat(), iconSize.toFloat()),
                            iconStyle, DashboardActivity.ICON_VARIANT, 32
                        )
                        // Stored only after drawing, so later rows with the same ck skip the
                        // redraw.
                        VehicleIcons.iconCache.put(ck, b)
                    }
                }
            }
        }
        // bmp stays null for the text-only row, which clears any icon left on a recycled row.
        iconView.setImageBitmap(bmp)
        (row.getChildAt(1) as TextView).setText(                 // o "só texto" aparece NA LISTA
            if (key != null) a.iconLabel(key) else Strings.translate("Sem ícone (só texto)"))
        return row
    }
}
