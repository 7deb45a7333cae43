package app.http;

/**
 * 简单的 API 配置声明类，包含第三方接口的访问凭证、区域、端点以及内部错误码常量。
 *
 * <p>该类的目的：
 * <ul>
 * <li>集中存放接口调用所需的配置（可被运行时覆盖）</li>
 * <li>提供与 Web 服务交互时使用的错误码常量</li>
 * </ul>
 *
 * <p>使用说明：
 * <pre>
 * // 获取端点用于构建请求 URL
 * String endpoint = ApiConfig.endPoint;
 *
 * // 使用错误码判断返回状态
 * if (ApiConfig.ERROR_PARAMS.equals(code)) { ... }
 * </pre>
 */
public abstract class ApiConfig {
    // 提供者访问密钥（Access Key，AK）
    public static String accessKey = "YOUR_ACCESS_KEY";

    // 提供者密钥（Secret Key，SK）
    public static String secretKey = "YOUR_SECRET_KEY";

    // 临时访问令牌
    public static String token = "";

    // 服务所在区域（region）
    public static String region = "cn-beijing";

    // 服务端点（endpoint），作为请求的基础 URL
    public static String endPoint = "https://tls-cn-beijing.volces.com";

    // 日志主题 ID
    public static String topicId = "YOUR_TOPIC_ID";

    /**
     * The codes are Strings, to be compared with equals as in the example above. The values 600,
     * 603, 604 and 605 are the only ones declared here.
     */
    public static final String ERROR_PARAMS = "600";

    public static final String ERROR_EXP = "603";

    public static final String ERROR_RETURN = "604";

    public static final String ERROR_INIT = "605";
}
