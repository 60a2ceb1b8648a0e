/*
 * Supplies the user-facing texts declared by LocaleText in one of two languages, chosen by the
 * integer languageIndex fixed at construction. Every accessor runs the same switch. Index 0
 * returns the English string, and any other value falls to the default branch and returns the
 * Chinese string, so an index such as 2 or -1 behaves like CHINESE and does not fail. The ENGLISH
 * and CHINESE constants cover the two choices. Because the field is final, an instance never
 * changes language; to switch, use a different instance. Some strings are format templates with %d
 * or %s placeholders that become finished text only once String.format fills them.
 */
package app.locale;

/**
 * The only instance field is final and no method writes to anything, so one instance can be shared
 * freely. equals is not overridden, so two instances compare by identity even when their indexes
 * match.
 */
public final class LocaleStrings implements LocaleText {
    /**
     * Index 0 is the one value every switch tests explicitly, so this constant always reaches the
     * English branches.
     */
    public static final LocaleStrings ENGLISH = new LocaleStrings(0);
    /**
     * Index 1 reaches the default branch. It is the Chinese choice only because every value other
     * than 0 ends up there.
     */
    public static final LocaleStrings CHINESE = new LocaleStrings(1);


    /**
     * Public and read directly by callers, but final, so it is set once in the constructor. Only 0
     * is ever compared; 1, 7 and -3 all produce the same Chinese text.
     */
    public final int languageIndex;

    /**
     * No range check is made. new LocaleStrings(5) builds an instance that answers exactly like
     * CHINESE, yet it is a separate object and does not equal CHINESE.
     */
    public LocaleStrings(int languageIndex) {
        this.languageIndex = languageIndex;
    }

    /**
     * Every accessor in the class follows the same pattern as this one: case 0 gives English and
     * default gives Chinese, with each block returning its constant directly.
     */
    @Override
    public final String downloadWithBrowser() {
        // Arrow-form cases do not fall through, so only the matched block runs. Because both
        // blocks return, the compiler accepts the method without a trailing return statement.
        switch (languageIndex) {
            // This constant must agree with the index passed to ENGLISH; changing one without the
            // other would swap which language each constant shows.
            case 0 -> {
                // en
                return "Download with Browser";
            }
            // The default branch catches every int except 0, so no index can make an accessor
            // return null or throw.
            default -> {
                // zh
                return "到浏览器下载";
            }
        }
    }

    /**
     * A full sentence rather than a label, unlike currentVersion, which returns only heading
     * words. The English text is returned exactly as written in the source.
     */
    @Override
    public final String alreadyLatestVersion() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Currrent version is already latest";
            }
            default -> {
                // zh
                return "当前已是最新版本";
            }
        }
    }

    /**
     * Success text whose failure counterpart is importFailed. A caller that uses one instance for
     * both gets them in the same language.
     */
    @Override
    public final String importSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Import succeeded";
            }
            default -> {
                // zh
                return "导入成功";
            }
        }
    }

    /**
     * A general name prompt; pleaseInputSavedClassesName returns a more specific prompt for naming
     * saved classes.
     */
    @Override
    public final String inputNameHint() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please input a name";
            }
            default -> {
                // zh
                return "请输入名称";
            }
        }
    }

    /**
     * Fixed text with no placeholder, so nothing about what was saved can be inserted into it.
     */
    @Override
    public final String savedSuccessfully() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Saved Successfully";
            }
            default -> {
                // zh
                return "保存成功";
            }
        }
    }

    /**
     * A heading only, with no placeholder, so any version number has to be appended to the
     * returned text.
     */
    @Override
    public final String currentVersion() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Current Version";
            }
            default -> {
                // zh
                return "当前版本";
            }
        }
    }

    /**
     * A two-part sentence. The Chinese text joins its parts with a fullwidth comma, and the
     * English uses a period.
     */
    @Override
    public final String identityExpired() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Your identity has expired. Please login again";
            }
            default -> {
                // zh
                return "身份已过期，请重新登录";
            }
        }
    }

    /**
     * The shortest failure text. More specific failures come from parseFailed, requestFailed,
     * networkFailed and similar accessors.
     */
    @Override
    public final String error() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Error";
            }
            default -> {
                // zh
                return "错误";
            }
        }
    }

    /**
     * A one-word status text; processing, processSucceeded and processingFailed give related
     * wording from the same index.
     */
    @Override
    public final String pending() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Pending";
            }
            default -> {
                // zh
                return "排队中";
            }
        }
    }

    /**
     * Success text with no placeholder, so the signed file's name or path must be shown
     * separately.
     */
    @Override
    public final String signedSuccessfully() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Signed successfully";
            }
            default -> {
                // zh
                return "签名成功";
            }
        }
    }

    /**
     * The finished form of packing(). Both are picked by the same languageIndex test.
     */
    @Override
    public final String packedSuccessfully() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Packed Successfully";
            }
            default -> {
                // zh
                return "打包完成";
            }
        }
    }

    /**
     * A field label distinct from aliasPassword. Like every accessor here, it returns fixed text
     * and holds no password value.
     */
    @Override
    public final String keystorePassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Keystore Password";
            }
            default -> {
                // zh
                return "密钥库密码";
            }
        }
    }

    /**
     * Prompt text. noClassesSelected and selectClasses return different wording for related
     * situations.
     */
    @Override
    public final String pleaseSelectClasses() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please select classes";
            }
            default -> {
                // zh
                return "请选择类";
            }
        }
    }

    /**
     * A plain label. The billing-period words come from monthly, quarterly and annually.
     */
    @Override
    public final String payment() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Payment";
            }
            default -> {
                // zh
                return "支付方式";
            }
        }
    }

    /**
     * The limit of 50 appears only inside the text, in both languages. Nothing in this class
     * measures a name, so if the real limit changes, both strings need editing.
     */
    @Override
    public final String nameTooLong() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "The name cannot exceed 50 characters";
            }
            default -> {
                // zh
                return "名称不能超过50个字符";
            }
        }
    }

    /**
     * Ongoing-state wording; once a result is known, processSucceeded or processingFailed supplies
     * the text.
     */
    @Override
    public final String processing() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Processing";
            }
            default -> {
                // zh
                return "处理中";
            }
        }
    }

    /**
     * The Chinese text also keeps VIP in Latin letters, so the term looks the same in both
     * languages.
     */
    @Override
    public final String vipHistory() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "VIP History";
            }
            default -> {
                // zh
                return "VIP记录";
            }
        }
    }

    /**
     * Prompt text. selectSigningKey and selectSigningKeyFailed return related but separate
     * strings.
     */
    @Override
    public final String pleaseSelectSignatureKeystore() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please select a signature keystore";
            }
            default -> {
                // zh
                return "请选择签名私钥";
            }
        }
    }

    /**
     * The English text ends with a period and the Chinese text has no closing mark, so any
     * punctuation a caller adds will differ by language.
     */
    @Override
    public final String loginToContinue() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "You need to login to continue.";
            }
            default -> {
                // zh
                return "你需要登录才能继续";
            }
        }
    }

    /**
     * A label with no placeholder; the reset flow's own texts come from resetPassword and
     * passwordResetSucceeded.
     */
    @Override
    public final String forgetPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Forget Password";
            }
            default -> {
                // zh
                return "忘记密码";
            }
        }
    }

    /**
     * A label; the matching prompt when nothing is chosen comes from pleaseSelectSignatureMode.
     */
    @Override
    public final String signingMode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Signing Mode";
            }
            default -> {
                // zh
                return "签名模式";
            }
        }
    }

    /**
     * The Chinese text is identical to the one from ok(), so the two cannot be told apart by text
     * in Chinese even though their English differs.
     */
    @Override
    public final String confirm() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Confirm";
            }
            default -> {
                // zh
                return "确定";
            }
        }
    }

    /**
     * Message text only. No email format check happens in this class.
     */
    @Override
    public final String invalidEmailAddress() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please enter the correct email address";
            }
            default -> {
                // zh
                return "请输入正确的邮箱地址";
            }
        }
    }

    /**
     * A status word with no placeholder, returned as is for either index.
     */
    @Override
    public final String developing() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Developing";
            }
            default -> {
                // zh
                return "开发中";
            }
        }
    }

    /**
     * A short action label. clickToLogin, loginToContinue and loginSucceeded carry the longer
     * login texts.
     */
    @Override
    public final String login() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Login";
            }
            default -> {
                // zh
                return "登录";
            }
        }
    }

    /**
     * A general creation label; createNewClass and createKeystore return more specific variants.
     */
    @Override
    public final String createNew() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Create New";
            }
            default -> {
                // zh
                return "新建";
            }
        }
    }

    /**
     * Failure text with no placeholder, so any cause has to be shown beside it.
     */
    @Override
    public final String backupFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Backup failed";
            }
            default -> {
                // zh
                return "备份失败";
            }
        }
    }

    /**
     * An action label; selectFunction and waitingForFunctions return the other function-related
     * texts.
     */
    @Override
    public final String addFunction() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Add Function";
            }
            default -> {
                // zh
                return "添加方法";
            }
        }
    }

    /**
     * A field label. The action and failure texts come from activate and activationFailed.
     */
    @Override
    public final String activationCode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Activation Code";
            }
            default -> {
                // zh
                return "激活码";
            }
        }
    }

    /**
     * In-progress wording; packedSuccessfully gives the finished form.
     */
    @Override
    public final String packing() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Packing";
            }
            default -> {
                // zh
                return "打包中";
            }
        }
    }

    /**
     * One of three delete confirmations, along with confirmDeleteKeystore and confirmDeleteItem.
     * This Chinese text ends with a fullwidth question mark.
     */
    @Override
    public final String confirmDeleteTask() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Are you sure you want to delete this task?";
            }
            default -> {
                // zh
                return "你确定要删除该任务吗？";
            }
        }
    }

    /**
     * A status text with no placeholder and no count of functions.
     */
    @Override
    public final String waitingForFunctions() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Waiting for functions";
            }
            default -> {
                // zh
                return "等待配置方法";
            }
        }
    }

    /**
     * A template with one %d. String.format(daysAgo(), 3) gives "3 days ago" for index 0 and "3天前"
     * otherwise; yesterday() is a separate string without a number.
     */
    @Override
    public final String daysAgo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d days ago";
            }
            default -> {
                // zh
                return "%d天前";
            }
        }
    }

    /**
     * The longest English notice among the upload texts. It holds no number, so it needs no
     * formatting.
     */
    @Override
    public final String singleFunctionLimit() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "You can only select one function. And the file will be uploaded in the smallest size possible.";
            }
            default -> {
                // zh
                return "你只能选择一个方法，文件将会以最小的体积上传";
            }
        }
    }

    /**
     * String.format(secondsAgo(), 45) gives "45 seconds ago". Passing a String in place of the
     * integer makes format throw IllegalFormatConversionException.
     */
    @Override
    public final String secondsAgo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d seconds ago";
            }
            default -> {
                // zh
                return "%d秒前";
            }
        }
    }

    /**
     * A field label; the path itself must be shown separately because the text has no placeholder.
     */
    @Override
    public final String keystorePath() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Keystore path";
            }
            default -> {
                // zh
                return "密钥库路径";
            }
        }
    }

    /**
     * The action opposite to install(). signatureMismatch returns the longer question that
     * mentions uninstalling.
     */
    @Override
    public final String uninstall() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Uninstall";
            }
            default -> {
                // zh
                return "卸载";
            }
        }
    }

    /**
     * A field label. The error for differing entries comes from passwordMismatch.
     */
    @Override
    public final String confirmPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Confirm password";
            }
            default -> {
                // zh
                return "确认密码";
            }
        }
    }

    /**
     * A single-word action. generateSignedApk returns the longer, specific form.
     */
    @Override
    public final String generate() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Generate";
            }
            default -> {
                // zh
                return "生成";
            }
        }
    }

    /**
     * A general action label; pleaseSelectFileWithSuffix is the template that names a required
     * suffix.
     */
    @Override
    public final String selectFile() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Select File";
            }
            default -> {
                // zh
                return "选择文件";
            }
        }
    }

    /**
     * A short action label; signupAccount and signupSucceeded give the longer signup texts.
     */
    @Override
    public final String signup() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Signup";
            }
            default -> {
                // zh
                return "注册";
            }
        }
    }

    /**
     * An action label. importKeystore, exportKeystore and keystoreManagement cover the other
     * keystore texts.
     */
    @Override
    public final String createKeystore() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Create Keystore";
            }
            default -> {
                // zh
                return "创建密钥";
            }
        }
    }

    /**
     * Message text only. This class does not check rule patterns itself; starAtEndOnly,
     * ruleFormatError and rulesEmpty are the related rule messages.
     */
    @Override
    public final String onlySingleOrDoubleStar() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Only single or double star allowed";
            }
            default -> {
                // zh
                return "只允许单星或双星";
            }
        }
    }

    /**
     * Success text with no placeholder. The English is returned exactly as written in the source.
     */
    @Override
    public final String signupSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Singup successfully";
            }
            default -> {
                // zh
                return "注册成功";
            }
        }
    }

    /**
     * String.format(hoursAgo(), 5) gives "5 hours ago" for index 0 and "5小时前" for any other index.
     */
    @Override
    public final String hoursAgo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d hours ago";
            }
            default -> {
                // zh
                return "%d小时前";
            }
        }
    }

    /**
     * Progress wording; the outcome texts are downloadSucceeded and downloadFailed.
     */
    @Override
    public final String downloading() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Downloading";
            }
            default -> {
                // zh
                return "下载中";
            }
        }
    }

    /**
     * Empty-state text with no placeholder, returned unchanged for every call.
     */
    @Override
    public final String noRelevantContent() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "No relevant content";
            }
            default -> {
                // zh
                return "暂无相关内容";
            }
        }
    }

    /**
     * A status word. Its detail label is lockReason, which also has no placeholder for the reason
     * itself.
     */
    @Override
    public final String locked() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Locked";
            }
            default -> {
                // zh
                return "已锁定";
            }
        }
    }

    /**
     * The six-digit length appears only in the text; no code here checks the code's length.
     */
    @Override
    public final String pleaseEnterVerificationCode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please enter the 6-digit verification code";
            }
            default -> {
                // zh
                return "请输入6位数验证码";
            }
        }
    }

    /**
     * Success text; the preceding prompt comes from pleaseEnterNewPassword.
     */
    @Override
    public final String passwordResetSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Password reset succeeded";
            }
            default -> {
                // zh
                return "重置密码成功";
            }
        }
    }

    /**
     * A toggle label; it carries no on or off state.
     */
    @Override
    public final String showPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Show Password";
            }
            default -> {
                // zh
                return "显示密码";
            }
        }
    }

    /**
     * A statement that the selection is empty, unlike the prompt from pleaseSelectClasses.
     */
    @Override
    public final String noClassesSelected() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "No classes selected";
            }
            default -> {
                // zh
                return "选择类为空";
            }
        }
    }

    /**
     * The %d accepts only integral values. String.format(dollarsAmount(), 10) gives "10 Dollars",
     * while passing 9.99 throws IllegalFormatConversionException.
     */
    @Override
    public final String dollarsAmount() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d Dollars";
            }
            default -> {
                // zh
                return "%d美元";
            }
        }
    }

    /**
     * A date label. expirationDate is its counterpart, and neither formats a date.
     */
    @Override
    public final String activationDate() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Activation Date";
            }
            default -> {
                // zh
                return "激活日期";
            }
        }
    }

    /**
     * A field label with no placeholder for the platform name.
     */
    @Override
    public final String uploadPlatform() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Upload Platform";
            }
            default -> {
                // zh
                return "上传平台";
            }
        }
    }

    /**
     * A label; selectSigningKey returns the prompt used to choose one.
     */
    @Override
    public final String signingKey() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Signing Key";
            }
            default -> {
                // zh
                return "签名密钥";
            }
        }
    }

    /**
     * Combines the wording of openVip and renewVip with a slash in both languages.
     */
    @Override
    public final String openOrRenewVip() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Open/Renew VIP";
            }
            default -> {
                // zh
                return "开通/续费VIP";
            }
        }
    }

    /**
     * The Chinese text is closer to "expiry time" than to a bare date, but both branches are fixed
     * labels.
     */
    @Override
    public final String expirationDate() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Expiration Date";
            }
            default -> {
                // zh
                return "过期时间";
            }
        }
    }

    /**
     * String.format(minutesAgo(), 12) gives "12 minutes ago"; the Chinese template likewise puts
     * the number first.
     */
    @Override
    public final String minutesAgo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d minutes ago";
            }
            default -> {
                // zh
                return "%d分钟前";
            }
        }
    }

    /**
     * A status word; waitingForEffect gives the earlier state.
     */
    @Override
    public final String inEffect() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "In effect";
            }
            default -> {
                // zh
                return "生效中";
            }
        }
    }

    /**
     * A yes/no question in both languages, so the answers must come from other labels such as
     * confirm and cancel.
     */
    @Override
    public final String signatureMismatch() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "This app and the installed app have different signatures. Do you want to uninstall and install again?";
            }
            default -> {
                // zh
                return "此应用和已安装应用签名不同，是否卸载再进行安装？";
            }
        }
    }

    /**
     * Success text; uploadFailed and uploadIncomplete are the other outcomes.
     */
    @Override
    public final String uploadSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Uploaded successfully";
            }
            default -> {
                // zh
                return "上传成功";
            }
        }
    }

    /**
     * A label distinct from versionName. Neither includes the value itself.
     */
    @Override
    public final String versionCode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Version Code";
            }
            default -> {
                // zh
                return "版本号";
            }
        }
    }

    /**
     * Generic creation success text, independent of what was created.
     */
    @Override
    public final String createdSuccessfully() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Created Successfully";
            }
            default -> {
                // zh
                return "创建成功";
            }
        }
    }

    /**
     * An action label in title case; pleaseSelectClasses is the prompt form.
     */
    @Override
    public final String selectClasses() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Select Classes";
            }
            default -> {
                // zh
                return "选择类";
            }
        }
    }

    /**
     * A heading; agree and decline return the response labels.
     */
    @Override
    public final String userLicense() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "User License";
            }
            default -> {
                // zh
                return "用户协议";
            }
        }
    }

    /**
     * The 200MB figure exists only inside both strings. Nothing here checks a file size, so the
     * text and any real limit must be changed together.
     */
    @Override
    public final String fileSizeLimitWarning() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "You can only upload files under 200MB. If you modify this software to upload files larger than 200MB, you will be banned.";
            }
            default -> {
                // zh
                return "你只能上传200MB以内的文件，如果你通过修改本软件来上传大于200MB的文件，你将会被封禁";
            }
        }
    }

    /**
     * A field label; pleaseSelectSavingPath is the matching prompt.
     */
    @Override
    public final String savingPath() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Saving Path";
            }
            default -> {
                // zh
                return "保存路径";
            }
        }
    }

    /**
     * A prompt with no placeholder, so the current path is not included.
     */
    @Override
    public final String pleaseSelectSavingPath() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please select the path to saving";
            }
            default -> {
                // zh
                return "请选择保存路径";
            }
        }
    }

    /**
     * One choice among the responses to unsavedChangesPrompt; saveAndExit and cancel return the
     * others.
     */
    @Override
    public final String dontSave() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Don't Save";
            }
            default -> {
                // zh
                return "不保存";
            }
        }
    }

    /**
     * An action label. newVersionFound and alreadyLatestVersion give the outcome texts.
     */
    @Override
    public final String checkForUpdates() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Check for updates";
            }
            default -> {
                // zh
                return "检测更新";
            }
        }
    }

    /**
     * The English is lower case and has no placeholder, unlike the daysAgo template, so it can be
     * dropped into a sentence as is.
     */
    @Override
    public final String yesterday() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "yesterday";
            }
            default -> {
                // zh
                return "昨天";
            }
        }
    }

    /**
     * A field label paired in use with alias(); keystorePassword is the separate store-level
     * label.
     */
    @Override
    public final String aliasPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Alias Password";
            }
            default -> {
                // zh
                return "别名密码";
            }
        }
    }

    /**
     * Its counterpart is importKeystore. This Chinese text uses a different word from
     * createKeystore's.
     */
    @Override
    public final String exportKeystore() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Export Keystore";
            }
            default -> {
                // zh
                return "导出私钥";
            }
        }
    }

    /**
     * A response label whose opposite is decline.
     */
    @Override
    public final String agree() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Agree";
            }
            default -> {
                // zh
                return "同意";
            }
        }
    }

    /**
     * One of three billing-period words, with monthly and annually.
     */
    @Override
    public final String quarterly() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Quarterly";
            }
            default -> {
                // zh
                return "季付";
            }
        }
    }

    /**
     * A short action label; generateSignedApk and signedSuccessfully carry the related texts.
     */
    @Override
    public final String signApk() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Sign APK";
            }
            default -> {
                // zh
                return "签名APK";
            }
        }
    }

    /**
     * A question whose answers come from saveAndExit, dontSave and cancel. The Chinese text ends
     * with an ASCII question mark.
     */
    @Override
    public final String unsavedChangesPrompt() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "The content has been changed, do you want to save it?";
            }
            default -> {
                // zh
                return "内容已改变，是否保存?";
            }
        }
    }

    /**
     * Failure text with no placeholder, so any cause must be shown separately.
     */
    @Override
    public final String uploadFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Upload failed";
            }
            default -> {
                // zh
                return "上传失败";
            }
        }
    }

    /**
     * String.format(yearsAgo(), 2) gives "2 years ago"; the number is the only argument the
     * template takes.
     */
    @Override
    public final String yearsAgo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d years ago";
            }
            default -> {
                // zh
                return "%d年前";
            }
        }
    }

    /**
     * The longer form of signup(), for headings rather than buttons.
     */
    @Override
    public final String signupAccount() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Signup an Account";
            }
            default -> {
                // zh
                return "注册账号";
            }
        }
    }

    /**
     * One %s, preceded by a fullwidth colon in both languages. String.format(permissionDenied(),
     * "storage") gives "Permission denied：storage", and a null argument prints "null".
     */
    @Override
    public final String permissionDenied() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Permission denied：%s";
            }
            default -> {
                // zh
                return "权限被拒绝：%s";
            }
        }
    }

    /**
     * The alternative to minimizedUpload; fullUploadNotice holds the explanation shown for this
     * choice.
     */
    @Override
    public final String fullUpload() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Unabridged Upload";
            }
            default -> {
                // zh
                return "完整上传";
            }
        }
    }

    /**
     * A duplicate-name message. This class does not check for duplicates.
     */
    @Override
    public final String nameAlreadyExists() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "The name already exists";
            }
            default -> {
                // zh
                return "名称已存在";
            }
        }
    }

    /**
     * An action label; the failure text is activationFailed.
     */
    @Override
    public final String activate() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Activate";
            }
            default -> {
                // zh
                return "激活";
            }
        }
    }

    /**
     * String.format(monthsAgo(), 4) gives "4 months ago", and any other index gives the Chinese
     * template filled the same way.
     */
    @Override
    public final String monthsAgo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d months ago";
            }
            default -> {
                // zh
                return "%d月前";
            }
        }
    }

    /**
     * The opposite condition to fileNotExist; neither names the file.
     */
    @Override
    public final String fileAlreadyExists() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "File already exists";
            }
            default -> {
                // zh
                return "文件已存在";
            }
        }
    }

    /**
     * Connection failure text, separate from networkFailed and serverBusy.
     */
    @Override
    public final String serverTimeout() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Server connection timeout";
            }
            default -> {
                // zh
                return "服务器连接超时";
            }
        }
    }

    /**
     * A duration, not a relative time. String.format(daysCount(), 30) gives "30 Days", while
     * daysAgo would give "30 days ago".
     */
    @Override
    public final String daysCount() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "%d Days";
            }
            default -> {
                // zh
                return "%d天";
            }
        }
    }

    /**
     * An action label; confirmLogout supplies the question asked before logging out.
     */
    @Override
    public final String logout() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Logout";
            }
            default -> {
                // zh
                return "退出登录";
            }
        }
    }

    /**
     * A prompt; the field label itself comes from signingMode.
     */
    @Override
    public final String pleaseSelectSignatureMode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please select a signature mode";
            }
            default -> {
                // zh
                return "请选择签名模式";
            }
        }
    }

    /**
     * An action label; renewVip and openOrRenewVip return the other VIP actions.
     */
    @Override
    public final String openVip() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Open VIP";
            }
            default -> {
                // zh
                return "开通VIP";
            }
        }
    }

    /**
     * Success text with no placeholder for the user's name.
     */
    @Override
    public final String loginSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Login successfully";
            }
            default -> {
                // zh
                return "登录成功";
            }
        }
    }

    /**
     * A response label opposite to agree.
     */
    @Override
    public final String decline() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Decline";
            }
            default -> {
                // zh
                return "拒绝";
            }
        }
    }

    /**
     * An action label with no count of attempts.
     */
    @Override
    public final String tryAgain() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Try again";
            }
            default -> {
                // zh
                return "重试";
            }
        }
    }

    /**
     * Its Chinese text is identical to importExisting's, so the two differ only in English.
     */
    @Override
    public final String importAction() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Import";
            }
            default -> {
                // zh
                return "导入";
            }
        }
    }

    /**
     * A single-word action with no object named.
     */
    @Override
    public final String edit() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Edit";
            }
            default -> {
                // zh
                return "编辑";
            }
        }
    }

    /**
     * A heading for the keystore texts; create, import, export and delete each have their own
     * accessor.
     */
    @Override
    public final String keystoreManagement() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Keystore management";
            }
            default -> {
                // zh
                return "私钥管理";
            }
        }
    }

    /**
     * Despite the name, returns only the label text; no code is fetched here.
     */
    @Override
    public final String getVerificationCode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Get verification code";
            }
            default -> {
                // zh
                return "获取验证码";
            }
        }
    }

    /**
     * A status distinct from uploadFailed, with no progress figure.
     */
    @Override
    public final String uploadIncomplete() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Upload incomplete";
            }
            default -> {
                // zh
                return "上传未完成";
            }
        }
    }

    /**
     * The explanatory notice for fullUpload; singleFunctionLimit is the matching notice for the
     * minimized choice.
     */
    @Override
    public final String fullUploadNotice() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "It will uploading the unabridged APK file.And you can select multi functions after uploading.";
            }
            default -> {
                // zh
                return "上传整个APK文件，上传之后可以选择多个方法";
            }
        }
    }

    /**
     * One %s. With ".apk" the English gives "Please select a file with the suffix: .apk", while
     * the Chinese template places the suffix mid-sentence, which plain concatenation could not do.
     */
    @Override
    public final String pleaseSelectFileWithSuffix() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please select a file with the suffix: %s";
            }
            default -> {
                // zh
                return "请选择后缀为%s的文件";
            }
        }
    }

    /**
     * A plural heading with no placeholder for a count.
     */
    @Override
    public final String applications() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Applications";
            }
            default -> {
                // zh
                return "应用";
            }
        }
    }

    /**
     * A delete confirmation specific to keystores; confirmDeleteTask and confirmDeleteItem return
     * the other two.
     */
    @Override
    public final String confirmDeleteKeystore() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Are you sure you want to delete the keystore?";
            }
            default -> {
                // zh
                return "你确定要删除该私钥吗？";
            }
        }
    }

    /**
     * A field label; pleaseInputEmail and invalidEmailAddress return the related prompt and error.
     */
    @Override
    public final String emailAddress() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Email address";
            }
            default -> {
                // zh
                return "邮箱地址";
            }
        }
    }

    /**
     * Failure text that follows selectSigningKey; it names no cause.
     */
    @Override
    public final String selectSigningKeyFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Failed to select signing key";
            }
            default -> {
                // zh
                return "选择签名密钥失败";
            }
        }
    }

    /**
     * The get-prefixed accessors getNext, getPassword, getType and getVersion follow the same
     * switch and return label text only.
     */
    @Override
    public final String getNext() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Next";
            }
            default -> {
                // zh
                return "下一步";
            }
        }
    }

    /**
     * Returns the label "Password" or its Chinese form, never a stored password.
     */
    @Override
    public final String getPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Password";
            }
            default -> {
                // zh
                return "密码";
            }
        }
    }

    /**
     * A plain label, unrelated to the object's runtime type.
     */
    @Override
    public final String getType() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Type";
            }
            default -> {
                // zh
                return "类型";
            }
        }
    }

    /**
     * A heading only; the value has to be supplied alongside it, as with versionName and
     * versionCode.
     */
    @Override
    public final String getVersion() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Version";
            }
            default -> {
                // zh
                return "版本";
            }
        }
    }

    /**
     * The longer form of signApk and generate, with no file name inside.
     */
    @Override
    public final String generateSignedApk() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Generate signed APK";
            }
            default -> {
                // zh
                return "生成已签名APK";
            }
        }
    }

    /**
     * Ends with a fullwidth colon and has no placeholder, so the output path is appended after it.
     */
    @Override
    public final String outputPathPrefix() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Output to the following path：";
            }
            default -> {
                // zh
                return "已输出到以下路径：";
            }
        }
    }

    /**
     * A prompt; passwordTooShort and passwordMismatch are the follow-up errors.
     */
    @Override
    public final String pleaseInputPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please input your password";
            }
            default -> {
                // zh
                return "请输入密码";
            }
        }
    }

    /**
     * An action label; savedClasses names the resulting list.
     */
    @Override
    public final String saveClasses() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Save Classes";
            }
            default -> {
                // zh
                return "保存类";
            }
        }
    }

    /**
     * Shares its Chinese text with confirm(); only the English branch differs.
     */
    @Override
    public final String ok() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "OK";
            }
            default -> {
                // zh
                return "确定";
            }
        }
    }

    /**
     * An action label with no placeholder for the path to open.
     */
    @Override
    public final String showInFileExplorer() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Show in File Explorer";
            }
            default -> {
                // zh
                return "在文件管理器中打开";
            }
        }
    }

    /**
     * A plain message; originalFileMissing is the variant that inserts a path through %s.
     */
    @Override
    public final String fileNotExist() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "File does not exist";
            }
            default -> {
                // zh
                return "文件不存在";
            }
        }
    }

    /**
     * A heading only; the reason text itself is not part of this string.
     */
    @Override
    public final String lockReason() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Reason For Locking";
            }
            default -> {
                // zh
                return "锁定原因";
            }
        }
    }

    /**
     * This Chinese text uses a different word for "function" from addFunction's.
     */
    @Override
    public final String selectFunction() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Select Function";
            }
            default -> {
                // zh
                return "选择功能";
            }
        }
    }

    /**
     * An explanation with no placeholder; openSettings supplies the matching action label.
     */
    @Override
    public final String storagePermissionRequired() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "You must grant read-write storage permission to continue";
            }
            default -> {
                // zh
                return "你必须授予权限读写储存权限才能继续操作";
            }
        }
    }

    /**
     * Input hint text; pleaseEnterVerificationCode is the fuller prompt with the same six-digit
     * figure.
     */
    @Override
    public final String verificationCodeHint() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "6-digit verification code";
            }
            default -> {
                // zh
                return "6位数验证码";
            }
        }
    }

    /**
     * A status word with no time or duration included.
     */
    @Override
    public final String underMaintenance() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Under Maintenance";
            }
            default -> {
                // zh
                return "维护中";
            }
        }
    }

    /**
     * A progress word with no trailing ellipsis in either language.
     */
    @Override
    public final String loading() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Loading";
            }
            default -> {
                // zh
                return "加载中";
            }
        }
    }

    /**
     * The generic delete confirmation. This Chinese text ends with an ASCII question mark, unlike
     * confirmDeleteTask's.
     */
    @Override
    public final String confirmDeleteItem() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Are you sure you want to delete this item?";
            }
            default -> {
                // zh
                return "你确定要删除该条目吗?";
            }
        }
    }

    /**
     * A prompt used ahead of passwordResetSucceeded in the reset texts.
     */
    @Override
    public final String pleaseEnterNewPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please enter a new password";
            }
            default -> {
                // zh
                return "请输入新密码";
            }
        }
    }

    /**
     * Success text opposite to nothing here; there is no exportFailed accessor in this class.
     */
    @Override
    public final String exportSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Exported successfully";
            }
            default -> {
                // zh
                return "导出成功";
            }
        }
    }

    /**
     * A tappable-prompt text, alongside clickToLogin.
     */
    @Override
    public final String clickToRefresh() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Click here to refresh";
            }
            default -> {
                // zh
                return "点此刷新";
            }
        }
    }

    /**
     * Rule message text only; the star placement is not checked here.
     */
    @Override
    public final String starAtEndOnly() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Star can only appear at the end";
            }
            default -> {
                // zh
                return "星号只能出现在末尾";
            }
        }
    }

    /**
     * The Chinese text is a longer, warmer phrase than the single English word.
     */
    @Override
    public final String tip() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Tip";
            }
            default -> {
                // zh
                return "温馨提示";
            }
        }
    }

    /**
     * The shortest billing period of the three, with quarterly and annually.
     */
    @Override
    public final String monthly() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Monthly";
            }
            default -> {
                // zh
                return "月付";
            }
        }
    }

    /**
     * Its counterpart is exportKeystore; both use the same Chinese term for the key.
     */
    @Override
    public final String importKeystore() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Import Keystore";
            }
            default -> {
                // zh
                return "导入私钥";
            }
        }
    }

    /**
     * Generic rule error, distinct from the specific star messages.
     */
    @Override
    public final String ruleFormatError() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Rule format error";
            }
            default -> {
                // zh
                return "规则格式错误";
            }
        }
    }

    /**
     * The alternative to downloadWithBrowser, again fixed text only.
     */
    @Override
    public final String downloadDirectly() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Download Directly";
            }
            default -> {
                // zh
                return "直接下载";
            }
        }
    }

    /**
     * Notice text; alreadyLatestVersion is the opposite result of checkForUpdates.
     */
    @Override
    public final String newVersionFound() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "New version found";
            }
            default -> {
                // zh
                return "发现新版本了";
            }
        }
    }

    /**
     * An action label. shareTo is the variant ending in a fullwidth colon.
     */
    @Override
    public final String share() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Share";
            }
            default -> {
                // zh
                return "分享";
            }
        }
    }

    /**
     * A label with no %d; a count must be shown beside it.
     */
    @Override
    public final String classCount() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Class Count";
            }
            default -> {
                // zh
                return "类数量";
            }
        }
    }

    /**
     * A gate message with no placeholder for the feature's name.
     */
    @Override
    public final String vipFeatureNotice() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "VIP users can use this feature";
            }
            default -> {
                // zh
                return "VIP用户才能使用该功能";
            }
        }
    }

    /**
     * A heading; passwordResetSucceeded is the success text of the same flow.
     */
    @Override
    public final String resetPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Reset password";
            }
            default -> {
                // zh
                return "重置密码";
            }
        }
    }

    /**
     * A validity message with no path; pleaseSelectFileWithSuffix is the suffix-based variant.
     */
    @Override
    public final String pleaseSelectValidApk() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please select a valid APK file";
            }
            default -> {
                // zh
                return "请选择有效的APK文件";
            }
        }
    }

    /**
     * Server-side failure text, separate from serverTimeout and networkFailed.
     */
    @Override
    public final String serverBusy() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "The server is busy";
            }
            default -> {
                // zh
                return "服务器繁忙";
            }
        }
    }

    /**
     * A field label used next to aliasPassword.
     */
    @Override
    public final String alias() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Alias";
            }
            default -> {
                // zh
                return "别名";
            }
        }
    }

    /**
     * A prompt whose failure counterpart is selectSigningKeyFailed.
     */
    @Override
    public final String selectSigningKey() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Select a signing key";
            }
            default -> {
                // zh
                return "选择签名密钥";
            }
        }
    }

    /**
     * An action label with no task name inside.
     */
    @Override
    public final String startExecuting() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Start Executing";
            }
            default -> {
                // zh
                return "开始执行";
            }
        }
    }

    /**
     * The alternative to fullUpload; singleFunctionLimit explains it.
     */
    @Override
    public final String minimizedUpload() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Minimized Upload";
            }
            default -> {
                // zh
                return "最小上传";
            }
        }
    }

    /**
     * A state preceding inEffect, fixed for each language.
     */
    @Override
    public final String waitingForEffect() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Waiting for taking effect";
            }
            default -> {
                // zh
                return "等待生效";
            }
        }
    }

    /**
     * One %s after a fullwidth colon. String.format(originalFileMissing(), path) appends the path,
     * and a null argument prints "null".
     */
    @Override
    public final String originalFileMissing() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "The original file does not exist：%s";
            }
            default -> {
                // zh
                return "原文件不存在：%s";
            }
        }
    }

    /**
     * The specific naming prompt; inputNameHint is the general one.
     */
    @Override
    public final String pleaseInputSavedClassesName() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please input a name for saved classes";
            }
            default -> {
                // zh
                return "请为保存的类输入一个名称";
            }
        }
    }

    /**
     * A heading for the list that saveClasses produces.
     */
    @Override
    public final String savedClasses() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Saved Classes";
            }
            default -> {
                // zh
                return "已保存的类";
            }
        }
    }

    /**
     * An action label; openOrRenewVip combines it with openVip.
     */
    @Override
    public final String renewVip() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Renew VIP";
            }
            default -> {
                // zh
                return "续费VIP";
            }
        }
    }

    /**
     * One response to unsavedChangesPrompt, alongside dontSave.
     */
    @Override
    public final String saveAndExit() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Save and Exit";
            }
            default -> {
                // zh
                return "保存并退出";
            }
        }
    }

    /**
     * The action opposite to uninstall(); installTime is the related label.
     */
    @Override
    public final String install() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Install";
            }
            default -> {
                // zh
                return "安装";
            }
        }
    }

    /**
     * A generic one-word action, separate from the specific select prompts.
     */
    @Override
    public final String select() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Select";
            }
            default -> {
                // zh
                return "选择";
            }
        }
    }

    /**
     * A message for an empty rule set, separate from ruleFormatError.
     */
    @Override
    public final String rulesEmpty() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Rules cannot be empty";
            }
            default -> {
                // zh
                return "规则不能为空";
            }
        }
    }

    /**
     * A connection failure message, distinct from serverTimeout.
     */
    @Override
    public final String networkFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Network connection failed";
            }
            default -> {
                // zh
                return "网络连接失败";
            }
        }
    }

    /**
     * The error that follows confirmPassword; nothing here compares passwords.
     */
    @Override
    public final String passwordMismatch() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "The two passwords are inconsistent";
            }
            default -> {
                // zh
                return "两次输入密码不一致";
            }
        }
    }

    /**
     * A prompt; emailAddress is the field label.
     */
    @Override
    public final String pleaseInputEmail() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Please input your email";
            }
            default -> {
                // zh
                return "请输入您的电子邮件";
            }
        }
    }

    /**
     * The longest billing period, alongside monthly and quarterly.
     */
    @Override
    public final String annually() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Annually";
            }
            default -> {
                // zh
                return "年付";
            }
        }
    }

    /**
     * The success outcome after processing(); processingFailed is the failure outcome.
     */
    @Override
    public final String processSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Processed successfully";
            }
            default -> {
                // zh
                return "处理成功";
            }
        }
    }

    /**
     * Failure text with no placeholder for a cause.
     */
    @Override
    public final String processingFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Processing failed";
            }
            default -> {
                // zh
                return "处理失败";
            }
        }
    }

    /**
     * A timestamp label; no date is formatted in this class.
     */
    @Override
    public final String createTime() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Create Time";
            }
            default -> {
                // zh
                return "创建时间";
            }
        }
    }

    /**
     * The label itself follows languageIndex, so in Chinese mode even the language setting's name
     * is shown in Chinese.
     */
    @Override
    public final String language() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Language";
            }
            default -> {
                // zh
                return "语言";
            }
        }
    }

    /**
     * A single-word action; the three confirm texts hold the questions.
     */
    @Override
    public final String delete() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Delete";
            }
            default -> {
                // zh
                return "删除";
            }
        }
    }

    /**
     * An action label that pairs with storagePermissionRequired.
     */
    @Override
    public final String openSettings() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Open Settings";
            }
            default -> {
                // zh
                return "打开设置";
            }
        }
    }

    /**
     * A label only; no size value or unit is included.
     */
    @Override
    public final String fileSize() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "File Size";
            }
            default -> {
                // zh
                return "文件大小";
            }
        }
    }

    /**
     * The figure 6 appears only in the text; no password length is checked here.
     */
    @Override
    public final String passwordTooShort() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Password length must be greater than 6";
            }
            default -> {
                // zh
                return "密码长度必须大于6";
            }
        }
    }

    /**
     * English differs from importAction, but the Chinese branch returns the same word.
     */
    @Override
    public final String importExisting() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Import Existing";
            }
            default -> {
                // zh
                return "导入";
            }
        }
    }

    /**
     * A heading for the choice between fullUpload and minimizedUpload.
     */
    @Override
    public final String selectUploadMethod() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Select Upload Method";
            }
            default -> {
                // zh
                return "选择上传方式";
            }
        }
    }

    /**
     * A heading; openSettings is the action form.
     */
    @Override
    public final String settings() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Settings";
            }
            default -> {
                // zh
                return "设置";
            }
        }
    }

    /**
     * A tappable prompt, separate from the plain login label.
     */
    @Override
    public final String clickToLogin() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Click here to Login";
            }
            default -> {
                // zh
                return "点此登录";
            }
        }
    }

    /**
     * A timestamp label, paired with install().
     */
    @Override
    public final String installTime() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Install Time";
            }
            default -> {
                // zh
                return "安装时间";
            }
        }
    }

    /**
     * The class-specific form of createNew.
     */
    @Override
    public final String createNewClass() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Create new class";
            }
            default -> {
                // zh
                return "新建类";
            }
        }
    }

    /**
     * One %d. String.format(maxClassesSelectable(), 20) gives "You can only select 20 classes at
     * most"; the limit value comes from the caller.
     */
    @Override
    public final String maxClassesSelectable() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "You can only select %d classes at most";
            }
            default -> {
                // zh
                return "你最多只能选择%d个类";
            }
        }
    }

    /**
     * A heading with no version included.
     */
    @Override
    public final String aboutSoftware() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "About the software";
            }
            default -> {
                // zh
                return "关于软件";
            }
        }
    }

    /**
     * Ends with a fullwidth colon in both languages, so targets are listed after it.
     */
    @Override
    public final String shareTo() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Share To：";
            }
            default -> {
                // zh
                return "分享到：";
            }
        }
    }

    /**
     * A response label, reusable with any of the confirmation questions.
     */
    @Override
    public final String cancel() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Cancel";
            }
            default -> {
                // zh
                return "取消";
            }
        }
    }

    /**
     * The English has a space before its question mark, while this Chinese text uses a fullwidth
     * question mark.
     */
    @Override
    public final String confirmLogout() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Are you sure you want to log out ?";
            }
            default -> {
                // zh
                return "你确定要退出登录吗？";
            }
        }
    }

    /**
     * A label distinct from versionCode; neither carries a value.
     */
    @Override
    public final String versionName() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Version Name";
            }
            default -> {
                // zh
                return "版本名称";
            }
        }
    }

    /**
     * Progress wording; uploadSucceeded, uploadFailed and uploadIncomplete give the outcomes.
     */
    @Override
    public final String uploading() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Uploading";
            }
            default -> {
                // zh
                return "正在上传";
            }
        }
    }

    /**
     * A plural heading with no placeholder for a count.
     */
    @Override
    public final String files() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Files";
            }
            default -> {
                // zh
                return "文件";
            }
        }
    }

    /**
     * A prompt with no check on the code itself.
     */
    @Override
    public final String enterYourInviteCode() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Enter your invite code";
            }
            default -> {
                // zh
                return "请输入邀请码";
            }
        }
    }

    /**
     * A generic configuration message with no detail.
     */
    @Override
    public final String configError() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Configuration error";
            }
            default -> {
                // zh
                return "配置错误";
            }
        }
    }

    /**
     * A field label; the path has to be shown next to it.
     */
    @Override
    public final String filePathLabel() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "File path";
            }
            default -> {
                // zh
                return "文件路径";
            }
        }
    }

    /**
     * Failure text; downloadSucceeded is the success counterpart.
     */
    @Override
    public final String downloadFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Download failed";
            }
            default -> {
                // zh
                return "下载失败";
            }
        }
    }

    /**
     * Success text with no placeholder for the file.
     */
    @Override
    public final String downloadSucceeded() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Downloaded successfully";
            }
            default -> {
                // zh
                return "下载成功";
            }
        }
    }

    /**
     * Failure counterpart of importSucceeded.
     */
    @Override
    public final String importFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Import failed";
            }
            default -> {
                // zh
                return "导入失败";
            }
        }
    }

    /**
     * A login error that names neither field.
     */
    @Override
    public final String wrongUsernameOrPassword() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Wrong username or password";
            }
            default -> {
                // zh
                return "用户名或密码错误";
            }
        }
    }

    /**
     * An action label; newVersionFound is the related notice.
     */
    @Override
    public final String update() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Update";
            }
            default -> {
                // zh
                return "更新";
            }
        }
    }

    /**
     * A generic request failure message, separate from parseFailed.
     */
    @Override
    public final String requestFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Request failed";
            }
            default -> {
                // zh
                return "请求失败";
            }
        }
    }

    /**
     * A unit suffix, not a template. "30" + secondsSuffix() gives "30s" in English; the Chinese
     * branch returns a one-character unit.
     */
    @Override
    public final String secondsSuffix() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "s";
            }
            default -> {
                // zh
                return "秒";
            }
        }
    }

    /**
     * Failure text for a result that could not be read, distinct from requestFailed.
     */
    @Override
    public final String parseFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Failed to parse the result";
            }
            default -> {
                // zh
                return "结果解析失败";
            }
        }
    }

    /**
     * Failure counterpart of activate().
     */
    @Override
    public final String activationFailed() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Activation failed";
            }
            default -> {
                // zh
                return "激活失败";
            }
        }
    }

    /**
     * The last accessor. A heading word only, with no server name or address inside.
     */
    @Override
    public final String serverTitle() {
        switch (languageIndex) {
            case 0 -> {
                // en
                return "Server";
            }
            default -> {
                // zh
                return "服务器";
            }
        }
    }
}
