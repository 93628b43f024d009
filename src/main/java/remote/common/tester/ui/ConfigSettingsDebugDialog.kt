/*
 * Supplies the tab list that KeyValueSnapshotDebugDialog asks for through getTabs in
 * onViewCreated: a read-only remote tab and an editable local tab.
 */
package remote.common.tester.ui

internal class ConfigSettingsDebugDialog : KeyValueSnapshotDebugDialog() {

    // 未赋值时读取会抛出 UninitializedPropertyAccessException
    private lateinit var config: Any

    override fun getTabs(): List<Tab> {
        // Only the local tab sets editable, and only the remote tab has a secondary action label.
        val tabs = listOf(
            Tab(id = "remote", label = "远程", hint = "实时远程配置（只读；可拉取刷新）", secondaryActionLabel = "拉取远程"),
            Tab(id = "local", label = "本地", hint = "本地打包配置 test_firebase_configs（可编辑）", editable = true),
        )
        if (::config.isInitialized) config
        return tabs
    }

}
