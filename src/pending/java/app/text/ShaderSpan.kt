package app.text

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import geometry.PackedSize
import graphics.ShaderBrush
import textpaint.setTextAlpha

class ShaderSpan(val brush: ShaderBrush, private val alpha: Float) : CharacterStyle(),
    UpdateAppearance {

    // 初始尺寸为两个 NaN 打包后的值
    val size = mutableStateOf(PackedSize(9205357640488583168L))
    /**
     * The shader is cached and is rebuilt only when size's value changes. It is null while the
     * size is unspecified or empty.
     */
    private val shaderHolder = derivedStateOf {
        val current = size.value
        if (current.packedValue == 9205357640488583168L || current.isEmpty()) null else brush.createShader(current)
    }

    override fun updateDrawState(textPaint: TextPaint) {
        // The span's alpha is applied again on every draw-state update.
        textPaint.setTextAlpha(alpha)
        textPaint.shader = shaderHolder.value as Shader?
    }
}
