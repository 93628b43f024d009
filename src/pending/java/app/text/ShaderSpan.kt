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

class ShaderSpan(private val brush: ShaderBrush, private val alpha: Float) : CharacterStyle(),
    UpdateAppearance {

    // 初始尺寸为两个 NaN 打包后的值
    private val shaderKey = mutableStateOf(PackedSize(9205357640488583168L))
    /**
     * The shader is cached and is rebuilt only when shaderKey's value changes.
     */
    private val shaderHolder = derivedStateOf { brush.createShader(shaderKey.value) }

    override fun updateDrawState(textPaint: TextPaint) {
        // The span's alpha is applied again on every draw-state update.
        textPaint.setTextAlpha(alpha)
        textPaint.shader = shaderHolder.value as Shader?
    }
}
